package com.vivo.mobilead.util;

import android.util.Log;

public class LogUtil {
    private static final String PREFIX = "VivoAd.";

    public static void d(String tag, String msg) { Log.d(PREFIX + tag, String.valueOf(msg)); }

    public static void debug(String tag, String msg) { d(tag, msg); }

    public static void log(String tag, String msg) { d(tag, msg); }

    public static void i(String tag, String msg) { Log.i(PREFIX + tag, String.valueOf(msg)); }

    public static void info(String tag, String msg) { i(tag, msg); }

    public static void w(String tag, String msg) { Log.w(PREFIX + tag, String.valueOf(msg)); }

    public static void warn(String tag, String msg) { w(tag, msg); }

    public static void e(String tag, String msg) { Log.e(PREFIX + tag, String.valueOf(msg)); }

    public static void e(String tag, String msg, Throwable tr) { Log.e(PREFIX + tag, String.valueOf(msg), tr); }

    public static void error(String tag, String msg) { e(tag, msg); }

    public static void error(String tag, String msg, Throwable tr) { e(tag, msg, tr); }
}
