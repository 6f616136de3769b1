// Stand-in for the GDT plug-in's obfuscated helper L (not part of this project): whether the app may scan Wi-Fi
// (it holds ACCESS_WIFI_STATE and a location permission).
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class L {
    public static boolean a(Context context) {
        return context != null
                && context.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE") == PackageManager.PERMISSION_GRANTED
                && (context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED);
    }
}
