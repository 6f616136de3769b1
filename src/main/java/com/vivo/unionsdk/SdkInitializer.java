package com.vivo.unionsdk;

import android.content.Context;

// Keeps the application context for the SDK's static helpers.
public class SdkInitializer {
    public static void init(Context context) {
        AppConfig.appContext = context.getApplicationContext();
    }
}
