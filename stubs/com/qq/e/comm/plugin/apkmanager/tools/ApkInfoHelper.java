// Stand-in for the GDT ad SDK core's ApkInfoHelper (the network's SDK core is not part of this project): the installed version of a
// package ("" when it is not installed).
package com.qq.e.comm.plugin.apkmanager.tools;

import android.content.Context;

public class ApkInfoHelper {
    public static String getInfo(Context context, String packageName) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(packageName, 0).versionName);
        } catch (Exception e) {
            return "";
        }
    }
}
