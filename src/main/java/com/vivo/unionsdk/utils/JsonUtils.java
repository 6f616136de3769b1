package com.vivo.unionsdk.utils;

import org.json.JSONObject;

// Null-safe reads from JSON objects.
public class JsonUtils {
    public static String getString(JSONObject json, String key) {
        if (json == null || key == null || !json.has(key) || json.isNull(key)) {
            return null;
        }
        return json.optString(key);
    }

    public static String optString(JSONObject json, String key) {
        String value = getString(json, key);
        return value == null ? "" : value;
    }

    public static String getJsonString(JSONObject json, String key) {
        return getString(json, key);
    }

    public static int getInt(JSONObject json, String key) {
        return json == null || key == null ? 0 : json.optInt(key, 0);
    }

    public static Boolean getBoolean(JSONObject json, String key) {
        return json != null && key != null && json.optBoolean(key, false);
    }

    public static JSONObject getJsonObject(JSONObject json, String key) {
        return json == null || key == null ? null : json.optJSONObject(key);
    }
}
