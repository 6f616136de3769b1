// Stand-in for the GDT ad SDK core's SDKStatus (the network's SDK core is not part of this project): its version.
package com.qq.e.comm.managers.status;

public class SDKStatus {
    public static final String SDK_VERSION = "4.0.0";

    public static String getSDKVersion() {
        return SDK_VERSION;
    }
}
