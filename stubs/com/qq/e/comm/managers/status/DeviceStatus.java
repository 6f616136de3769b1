// Stand-in for the GDT ad SDK core's DeviceStatus (the network's SDK core is not part of this project):
// reads what the device really has: its network, screen orientation and phone-state permission.
package com.qq.e.comm.managers.status;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DeviceStatus {
    private final Context context;

    public DeviceStatus(Context context) {
        this.context = context;
    }

    public NetworkType getNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return NetworkType.UNKNOWN;
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI : NetworkType.MOBILE;
        } catch (Exception e) {
            return NetworkType.UNKNOWN;
        }
    }

    /** "p" portrait, "l" landscape. */
    public String getScreenOrientation() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "l" : "p";
    }

    public boolean hasReadPhoneStatePermission() {
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
