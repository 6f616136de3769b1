/*
 * Writes info and error messages to the Android log only while the debug flag is on, prefixing
 * each tag with a fixed decoded string.
 */
package com.vivo.ad.identifier;

import android.util.Log;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

/**
 * 调试日志
 */
public class DebugLog {

    /**
     * Off by default. IdentifierCache also checks it before building long messages, so those
     * strings are not built when logging is off.
     */
    public static boolean debugEnabled = false;

    public static void info(String tag, String message) {
        if (debugEnabled) {
            Log.i(StringDecoder2.decode(new byte[]{}, 215) + tag, message);
        }
    }

    public static void error(String module, String message, Throwable e) {
        if (debugEnabled) {
            Log.e(StringDecoder.decode(new byte[]{}, 112) + module, message, e);
        }
    }
}
