package com.vivo.mobilead.manager;

import android.content.Context;

/** Holds the application context and media id that the SDK was started with. */
public class AdSdkManager {
    private static final AdSdkManager INSTANCE = new AdSdkManager();
    private volatile Context context;
    private volatile String appId;

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    void setup(Context context, String appId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
    }
}
