// Stand-in for the GDT ad SDK core's ApkInstallChecker (the network's SDK core is not part of this project): its shared instance asks
// the package manager whether an app is installed.
package com.qq.e.comm.plugin.apkmanager;

import android.content.Context;

import com.qq.e.comm.plugin.apkmanager.install.AppInstallChecker;

public class ApkInstallChecker {
    public static final ApkInstallChecker instance = new ApkInstallChecker();

    public boolean isInstalled(Context context, String packageName) {
        return AppInstallChecker.isInstalled(context, packageName);
    }
}
