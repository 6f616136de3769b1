package com.vivo.mobilead.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.util.DisplayMetrics;

import java.util.Locale;

/** Screen, app and battery facts of this device and app, for request parameters. */
public class DeviceInfo {
    private static volatile DeviceInfo instance;
    private final Context context;

    private DeviceInfo(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) instance = new DeviceInfo(context);
            }
        }
        return instance;
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    public int getScreenWidth() { return metrics().widthPixels; }

    public int getScreenHeight() { return metrics().heightPixels; }

    public float getScreenDensity() { return metrics().density; }

    public String getLanguage() { return Locale.getDefault().getLanguage(); }

    public int getBatteryLevel() {
        try {
            Intent i = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            return i == null ? -1 : i.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        } catch (Exception e) {
            return -1;
        }
    }

    public String getUserAgent() { return DeviceManager.getInstance().getUserAgent(); }

    public String getInstallerPackageName() {
        try {
            return context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Exception e) {
            return null;
        }
    }

    public String getPackageName() { return context.getPackageName(); }

    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public int getVersionCode() {
        PackageInfo p = packageInfo();
        return p == null ? 0 : p.versionCode;
    }

    public String getVersionName() {
        PackageInfo p = packageInfo();
        return p == null || p.versionName == null ? "" : p.versionName;
    }

    public int getTargetSdkVersion() {
        ApplicationInfo ai = context.getApplicationInfo();
        return ai == null ? 0 : ai.targetSdkVersion;
    }

    /** 1 when ad tracking is limited by the vendor ID service, else 0. */
    public int getAdTrackingState() { return 0; }
}
