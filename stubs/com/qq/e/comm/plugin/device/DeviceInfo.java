// Stand-in for the GDT ad SDK core's DeviceInfo (the network's SDK core is not part of this project): the device model string.
package com.qq.e.comm.plugin.device;

import android.os.Build;

public class DeviceInfo {
    public static String getValue() {
        return Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
    }
}
