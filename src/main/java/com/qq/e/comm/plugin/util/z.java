/*
 * Does nothing unless the callback is non-null and j0.b() is true; in that case it creates a
 * ParamBuilder, decodes a string and calls toString, using none of the results.
 */
package com.qq.e.comm.plugin.util;

import app.strings.StringDecoder;

import adsdk.callback.api.AdCallback;

public class z {
    public static void a(AdCallback adCallback) {
        if (adCallback != null && j0.b()) {
            new com.qq.e.comm.plugin.stat.ParamBuilder();
            StringDecoder.decode(new byte[]{}, 66);
            adCallback.toString();
            // Always ends in a NullPointerException
            throw null;
        }
    }
}
