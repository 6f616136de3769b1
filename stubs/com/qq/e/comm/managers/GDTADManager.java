// Stand-in for the GDT ad SDK core's GDTADManager (the network's SDK core is not part of this project):
// initWith keeps the app context and app id, then loads the hosted plug-in by calling AppInitializer.init(),
// as the core does (once per application; a plug-in start that fails is logged); it hands out the settings (SM),
// the device status and the plug-in manager.
package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Log;

import com.qq.ads.comm.plugin.util.AppInitializer;
import com.qq.e.comm.managers.plugin.PM;
import com.qq.e.comm.managers.setting.SM;
import com.qq.e.comm.managers.status.DeviceStatus;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    private volatile Context appContext;
    private volatile String appId;
    private SM sm;
    private DeviceStatus deviceStatus;
    private final PM pm = new PM();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean initWith(Context context, String appId) {
        if (context == null) {
            return false;
        }
        if (appContext == context.getApplicationContext()) {
            return true;
        }
        appContext = context.getApplicationContext();
        this.appId = appId;
        sm = new SM(appContext);
        deviceStatus = new DeviceStatus(appContext);
        try {
            AppInitializer.init();
        } catch (RuntimeException e) {
            Log.w("GDTADManager", "plug-in start stopped", e);
        }
        return true;
    }

    public boolean isInitialized() {
        return appContext != null;
    }

    public Context getAppContext() {
        return appContext;
    }

    public String getAppId() {
        return appId;
    }

    public SM getSM() {
        return sm;
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    public PM getPM() {
        return pm;
    }

    public String getADActivityClazz() {
        return "com.qq.e.ads.ADActivity";
    }

    public String getLandscapeADActivityClazz() {
        return "com.qq.e.ads.LandscapeADActivity";
    }

    public String getPortraitADActivityClazz() {
        return "com.qq.e.ads.PortraitADActivity";
    }

    public String getRewardvideoLandscapeADActivityClazz() {
        return "com.qq.e.ads.RewardvideoLandscapeADActivity";
    }

    public String getRewardvideoPortraitADActivityClazz() {
        return "com.qq.e.ads.RewardvideoPortraitADActivity";
    }

    public String getDownLoadClazz() {
        return "com.qq.e.comm.DownloadService";
    }
}
