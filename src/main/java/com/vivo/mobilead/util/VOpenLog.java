package com.vivo.mobilead.util;

import android.util.Log;

/** The SDK's switchable public log. */
public class VOpenLog {
    private static volatile boolean enabled = true;

    public static void setEnableLog(boolean enable) { enabled = enable; }

    public static void d(String tag, String msg) { if (enabled) Log.d("VivoAd." + tag, String.valueOf(msg)); }

    public static void w(String tag, String msg) { if (enabled) Log.w("VivoAd." + tag, String.valueOf(msg)); }
}
