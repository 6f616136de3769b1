// Stand-in for an outside ad SDK's loader entry (com.sdk.AdLoader): keeps the device id it is given.
package com.sdk;

public class AdLoader {
    public static String deviceId;

    public static void setDeviceId(String id) {
        deviceId = id;
    }
}
