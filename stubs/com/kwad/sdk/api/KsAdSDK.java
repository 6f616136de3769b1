// Stand-in for the Kuaishou ad network's SDK core (com.kwad.sdk), which is not part of this
// project: only the version query the vivo SDK's compatibility check calls.
package com.kwad.sdk.api;

public class KsAdSDK {
    /** The network's SDK is not bundled here: no version. */
    public static String getSDKVersion() {
        return "";
    }
}
