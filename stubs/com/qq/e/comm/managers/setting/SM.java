// Stand-in for the GDT ad SDK core's settings manager SM (the network's SDK core is not part of this project):
// the server settings the core would download, kept as JSON in the app's SharedPreferences "gdt_sm";
// a key that is absent gives the caller's default.
package com.qq.e.comm.managers.setting;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class SM {
    private final SharedPreferences prefs;

    public SM(Context context) {
        prefs = context.getSharedPreferences("gdt_sm", Context.MODE_PRIVATE);
    }

    /** Sets one server setting (what the core does when its settings arrive). */
    public void put(String key, Object value) {
        try {
            JSONObject json = settings();
            json.put(key, value);
            prefs.edit().putString("settings", json.toString()).apply();
        } catch (Exception ignored) {
        }
    }

    private JSONObject settings() {
        try {
            return new JSONObject(prefs.getString("settings", "{}"));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public int getInteger(String key, int defaultValue) {
        return settings().optInt(key, defaultValue);
    }

    public String getString(String key) {
        return settings().optString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return settings().optString(key, defaultValue);
    }

    public String getStringForPlacement(String key, String placement, String defaultValue) {
        JSONObject forPlacement = settings().optJSONObject(String.valueOf(placement));
        if (forPlacement != null && forPlacement.has(key)) {
            return forPlacement.optString(key, defaultValue);
        }
        return settings().optString(key, defaultValue);
    }

    public int getIntegerForPlacement(String key, String placement, int defaultValue) {
        JSONObject forPlacement = settings().optJSONObject(String.valueOf(placement));
        if (forPlacement != null && forPlacement.has(key)) {
            return forPlacement.optInt(key, defaultValue);
        }
        return settings().optInt(key, defaultValue);
    }
}
