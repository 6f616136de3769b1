/*
 * Fetches the version from the TTAdSdk ad manager and returns true only on an exact match with one
 * decoded constant.
 */
package com.vivo.mobilead.util.sdkcheck;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.strings.StringDecoder;

public class TtVersionCheck {
    //判断csj sdk 版本
    public static boolean isSdkVersionMatch() {
        String ttSdkVersion =  TTAdSdk.getAdManager().getSDKVersion();
        boolean ttMatch = StringDecoder.decode(new byte[]{},249).equals(ttSdkVersion);
        return ttMatch;
    }
}
