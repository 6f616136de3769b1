package com.vivo.mobilead.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

import com.vivo.mobilead.manager.AdSdkManager;

import java.util.Locale;

/** Device identifiers and network state sent with ad requests; read from the device. */
public class DeviceManager {
    private static final DeviceManager INSTANCE = new DeviceManager();
    private String userAgent;

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    private Context ctx() {
        return AdSdkManager.getInstance().getContext();
    }

    /** 0 none, 1 wifi, 2 mobile, 3 other. */
    public int getNetworkType() {
        Context c = ctx();
        if (c == null) return 0;
        try {
            ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) return 0;
            if (info.getType() == ConnectivityManager.TYPE_WIFI) return 1;
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) return 2;
            return 3;
        } catch (Exception e) {
            return 0;
        }
    }

    public boolean isDeviceSupported() {
        return ctx() != null;
    }

    public String getUserAgent() {
        if (userAgent == null) {
            try {
                userAgent = ctx() != null ? WebSettings.getDefaultUserAgent(ctx()) : System.getProperty("http.agent", "");
            } catch (Throwable t) {
                userAgent = System.getProperty("http.agent", "");
            }
            if (userAgent == null) userAgent = "";
        }
        return userAgent;
    }

    @SuppressLint("HardwareIds")
    public String getAndroidId() {
        Context c = ctx();
        if (c == null) return "";
        String id = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Apps may no longer read the IMEI; an empty value makes the caller fall back. */
    public String getImei() {
        return "";
    }

    public String getUdid() {
        return "";
    }

    public String getOperator() {
        Context c = ctx();
        if (c == null) return "";
        try {
            TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
            String op = tm == null ? null : tm.getSimOperator();
            return op == null ? "" : op;
        } catch (Exception e) {
            return "";
        }
    }

    public String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /** The vendor ID service that answers these is bound by a hidden name: no IDs here. */
    public String getOaid() { return ""; }

    public String getVaid() { return ""; }

    public String getAaid() { return ""; }

    /** 1 when the device is rooted (su present), else 0. */
    public int getDeviceState() {
        for (String p : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new java.io.File(p).exists()) return 1;
        }
        return 0;
    }

    /** 1 when a debugger is attached, else 0. */
    public int getDeviceFlags() {
        return android.os.Debug.isDebuggerConnected() ? 1 : 0;
    }

    /** Model and OS release, used for the device macro of click links. */
    public String getDeviceInfo() {
        return android.os.Build.MODEL + "_" + android.os.Build.VERSION.RELEASE;
    }
}
