/*
 * Reports whether the calling process or this app holds one fixed permission; 0 equals
 * PackageManager.PERMISSION_GRANTED.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;

import app.strings.StringDecoder;

public class PermissionUtil {
    public static boolean isPermissionGranted(Context context) {
        if (context.checkCallingOrSelfPermission(StringDecoder.decode(new byte[]{}, 225)) == 0) {
            return true;
        }
        return false;
    }
}
