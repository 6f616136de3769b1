// Stand-in for the GDT ad SDK core's DeviceInfoField (the network's SDK core is not part of this project): device id fields as the device
// gives them to an app; since Android 10 an app gets no IMEI, so IMEI reads "" unless the device hands it out.
package com.qq.e.comm.plugin.device;

import android.content.Context;
import android.telephony.TelephonyManager;

public enum DeviceInfoField {
    IMEI;

    public String getValue(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
