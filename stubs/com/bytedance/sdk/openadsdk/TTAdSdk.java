// Stand-in for the Pangle/CSJ ad network's SDK core (com.bytedance.sdk.openadsdk), which is not
// part of this project: only the manager's version query the vivo SDK's compatibility check calls.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static class TTAdManager {
        /** The network's SDK is not bundled here: no version. */
        public String getSDKVersion() {
            return "";
        }
    }
}
