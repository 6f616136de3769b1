package com.vivo.mobilead.manager;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's stored settings: flags, the server's policy values, the fallback IMEI. */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private static final String PREFS = "vivo_mobilead_config";
    private static final String KEY_IMEI = "imei";
    private static final String KEY_CACHE_COUNT = "cache_count";
    private static final String KEY_DISPLAY_DURATION = "display_duration";
    private volatile boolean sdkReady;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /** The SDK's preferences; null before VivoAdManager.init. */
    public static SharedPreferences getPreferences() {
        Context c = AdSdkManager.getInstance().getContext();
        return c == null ? null : c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean def) {
        SharedPreferences sp = getPreferences();
        return sp == null ? def : sp.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences sp = getPreferences();
        if (sp != null) sp.edit().putBoolean(key, value).apply();
    }

    public String getImei() {
        SharedPreferences sp = getPreferences();
        return sp == null ? "" : sp.getString(KEY_IMEI, "");
    }

    public void applyCacheCount(int count) {
        SharedPreferences sp = getPreferences();
        if (sp != null) sp.edit().putInt(KEY_CACHE_COUNT, count).apply();
    }

    public void applyDisplayDuration(int duration) {
        SharedPreferences sp = getPreferences();
        if (sp != null) sp.edit().putInt(KEY_DISPLAY_DURATION, duration).apply();
    }

    /** True once the media's configuration has come back from the server. */
    public boolean isSdkReady() {
        return sdkReady;
    }

    void setSdkReady(boolean ready) {
        this.sdkReady = ready;
    }
}
