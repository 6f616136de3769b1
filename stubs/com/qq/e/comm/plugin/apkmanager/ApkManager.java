// Stand-in for the GDT ad SDK core's ApkManager (the network's SDK core is not part of this project): app download manager; it keeps
// the app context on init and answers an app's state (1 installed, 0 not).
package com.qq.e.comm.plugin.apkmanager;

import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.apkmanager.state.ApkStateManager;

public class ApkManager {
    private static final ApkManager INSTANCE = new ApkManager();
    private volatile Context context;

    public static ApkManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        context = GDTADManager.getInstance().getAppContext();
    }

    public int getStatus(String packageName) {
        Context ctx = context != null ? context : GDTADManager.getInstance().getAppContext();
        return ApkStateManager.getInstance().getAppStatus(ctx, packageName);
    }
}
