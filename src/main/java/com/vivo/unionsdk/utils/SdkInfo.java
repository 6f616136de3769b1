package com.vivo.unionsdk.utils;

import android.content.Context;

// Version of this SDK client.
public class SdkInfo {
    public static final int VERSION_CODE = 4741;

    public static String getSdkVersionName(Context context) {
        return "4.7.4.1";
    }

    public static String getSdkVersionCode() {
        return String.valueOf(VERSION_CODE);
    }
}
