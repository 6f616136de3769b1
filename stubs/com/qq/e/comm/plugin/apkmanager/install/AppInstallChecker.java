// Stand-in for the GDT ad SDK core's AppInstallChecker (the network's SDK core is not part of this project): asks the package manager.
package com.qq.e.comm.plugin.apkmanager.install;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class AppInstallChecker {
    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
