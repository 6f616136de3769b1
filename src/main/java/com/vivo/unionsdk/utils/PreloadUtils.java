package com.vivo.unionsdk.utils;

import android.content.Context;

import com.vivo.unionsdk.session.CookieSync;

// Warms up the SDK's stores before the first request.
public class PreloadUtils {
    public static void preload(Context context) {
        CookieSync.getInstance(context);
    }
}
