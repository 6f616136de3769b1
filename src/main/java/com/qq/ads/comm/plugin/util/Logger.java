package com.qq.ads.comm.plugin.util;

import android.util.Log;

import com.qq.e.comm.plugin.network.http.HttpRequest;

/**
 * The plug-in's log: a message followed by its arguments, to android.util.Log under one tag;
 * a Throwable among the arguments goes in as the log's exception.
 */
public class Logger {
    private static final String TAG = "gdt_ad_mob";

    private static String join(String msg, Object... args) {
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof Object[]) {
                    for (Object inner : (Object[]) arg) {
                        sb.append(' ').append(inner);
                    }
                } else if (!(arg instanceof Throwable)) {
                    sb.append(' ').append(arg);
                }
            }
        }
        return sb.toString();
    }

    private static Throwable throwable(Object... args) {
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof Throwable) {
                    return (Throwable) arg;
                }
            }
        }
        return null;
    }

    public static void log(String msg, Object... args) {
        Log.d(TAG, join(msg, args), throwable(args));
    }

    public static void debug(String msg, Object... args) {
        Log.d(TAG, join(msg, args), throwable(args));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg, Object... args) {
        Log.e(TAG, join(msg, args), throwable(args));
    }

    public static void logError(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }

    public static void logThrowable(String msg, Throwable e) {
        Log.w(TAG, String.valueOf(msg), e);
    }

    public static void logFormat(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg, Object... args) {
        Log.d(TAG, join("[" + tag + "] " + msg, args), throwable(args));
    }

    public static String describe(HttpRequest request) {
        return request == null ? "null" : request.toString();
    }
}
