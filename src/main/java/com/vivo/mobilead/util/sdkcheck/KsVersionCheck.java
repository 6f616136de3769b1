/*
 * Reports whether KsAdSDK.getSDKVersion() exactly equals a fixed decoded version string; a null
 * version gives false.
 */
package com.vivo.mobilead.util.sdkcheck;

import com.kwad.sdk.api.KsAdSDK;

import app.strings.StringDecoder;

public class KsVersionCheck {
    public static boolean isSdkVersionMatch() {
        String ksSdkVersion = KsAdSDK.getSDKVersion();
        boolean ksMatch = StringDecoder.decode(new byte[]{}, 139).equals(ksSdkVersion);
        return ksMatch;
    }
}
