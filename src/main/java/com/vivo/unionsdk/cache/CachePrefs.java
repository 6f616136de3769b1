package com.vivo.unionsdk.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

// The server settings cached on the device.
public class CachePrefs {
    private final SharedPreferences prefs;

    public CachePrefs(Context context) {
        prefs = context.getSharedPreferences("union_sdk_cache", Context.MODE_PRIVATE);
    }

    public String get(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void save(Map data) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Object o : data.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            editor.putString(String.valueOf(e.getKey()), e.getValue() == null ? null : String.valueOf(e.getValue()));
        }
        editor.apply();
    }
}
