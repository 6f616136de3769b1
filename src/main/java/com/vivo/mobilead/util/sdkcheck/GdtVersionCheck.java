/*
 * Reports whether the ad SDK's version from SDKStatus exactly equals one fixed decoded version
 * string.
 */
package com.vivo.mobilead.util.sdkcheck;

import com.qq.e.comm.managers.status.SDKStatus;

import app.strings.StringDecoder2;

public class GdtVersionCheck {
    public static boolean isSdkVersionMatch() {
        String gdtSdkVersion = SDKStatus.getSDKVersion();
        boolean gdtMatch =  StringDecoder2.decode(new byte[]{}, 44).equals(gdtSdkVersion);
        return gdtMatch;
    }
}
