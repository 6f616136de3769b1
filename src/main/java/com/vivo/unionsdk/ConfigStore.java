package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

// The SDK's persistent settings (channel, status, cache time, uuid, flags).
public class ConfigStore {
    private static ConfigStore instance;
    private final SharedPreferences prefs;

    private ConfigStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("union_sdk_config", Context.MODE_PRIVATE);
    }

    public static synchronized ConfigStore getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigStore(context);
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getChannelInfo() {
        return prefs.getString("channel_info", null);
    }

    public void saveChannelInfo(String channelInfo) {
        prefs.edit().putString("channel_info", channelInfo).apply();
    }

    public int getStatus() {
        return prefs.getInt("channel_status", 0);
    }

    public void setStatus(int status) {
        prefs.edit().putInt("channel_status", status).apply();
    }

    public long getLoadTime() {
        return prefs.getLong("load_time", 0L);
    }

    public void setLoadTime(long time) {
        prefs.edit().putLong("load_time", time).apply();
    }

    public String getUuid() {
        return prefs.getString("uuid", null);
    }

    public void setUuid(String uuid) {
        prefs.edit().putString("uuid", uuid).apply();
    }
}
