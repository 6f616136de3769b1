package com.vivo.unionsdk.utils;

import android.util.Log;

// Log output of the SDK client, filtered by level.
public class Logger {
    public enum Level { DEBUG, INFO, WARN, ERROR }

    public static boolean isDebug = false;
    private static Level level = Level.DEBUG;

    public static void setLevel(Level l) {
        level = l;
    }

    private static boolean on(Level l) {
        return isDebug || l.ordinal() >= level.ordinal();
    }

    public static void d(String tag, String msg) {
        if (on(Level.DEBUG)) Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable t) {
        if (on(Level.DEBUG)) Log.d(tag, String.valueOf(msg), t);
    }

    public static void i(String tag, String msg) {
        if (on(Level.INFO)) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (on(Level.WARN)) Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable t) {
        if (on(Level.WARN)) Log.w(tag, String.valueOf(msg), t);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void debug(String tag, String msg) { d(tag, msg); }
    public static void info(String tag, String msg) { i(tag, msg); }
    public static void warn(String tag, String msg) { w(tag, msg); }
    public static void error(String tag, String msg) { e(tag, msg); }
    public static void error(String tag, String msg, Throwable t) { e(tag, msg, t); }
    public static void log(String tag, String msg) { i(tag, msg); }
    public static void logInfo(String tag, String msg) { i(tag, msg); }
    public static void logError(String tag, String msg) { e(tag, msg); }
}
