// Stand-in for the GDT ad SDK core's ApkStateManager (the network's SDK core is not part of this project): an app's state, 1 = installed,
// 0 = not installed (this stand-in downloads nothing, so there are no download states).
package com.qq.e.comm.plugin.apkmanager.state;

import android.content.Context;

import com.qq.e.comm.plugin.apkmanager.install.AppInstallChecker;

public class ApkStateManager {
    private static final ApkStateManager INSTANCE = new ApkStateManager();

    public static ApkStateManager getInstance() {
        return INSTANCE;
    }

    public int getAppStatus(Context context, String packageName) {
        return AppInstallChecker.isInstalled(context, packageName) ? 1 : 0;
    }
}
