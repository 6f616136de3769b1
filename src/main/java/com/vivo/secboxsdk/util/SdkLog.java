/*
 * Wraps android.util.Log so every sub-tag gets one decoded prefix, and returns Log's own result.
 */
package com.vivo.secboxsdk.util;

import android.util.Log;

import app.strings.StringDecoder;

public final class SdkLog {

    private static String buildTag(String subTag) {
        return (StringDecoder.decode(new byte[]{}, 58) + subTag);
    }

    public static int error(String subTag, String msg) {
        return Log.e(buildTag(subTag), msg);
    }

    public static int info(String subTag, String msg) {
        return Log.i(buildTag(subTag), msg);
    }

    public static int error(String subTag, String msg, Throwable tr) {
        return Log.e(buildTag(subTag), msg, tr);
    }
}
