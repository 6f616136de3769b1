package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Values kept per file: each file name is its own SharedPreferences. */
public final class ParamUtils {
    private static Context appContext;

    private ParamUtils() {
    }

    public static void load(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static void prepareActivity(Activity activity) {
        load(activity);
    }

    private static SharedPreferences prefs(String file) {
        if (appContext == null) {
            throw new IllegalStateException("ParamUtils.load(Context) not called");
        }
        return appContext.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static int getInt(String file, String key, int defaultValue) {
        return prefs(file).getInt(key, defaultValue);
    }

    public static void putInt(String file, String key, int value) {
        prefs(file).edit().putInt(key, value).apply();
    }

    public static void saveParam(String file, String key, int value) {
        putInt(file, key, value);
    }

    public static boolean getBoolean(String file, String key, boolean defaultValue) {
        return prefs(file).getBoolean(key, defaultValue);
    }

    public static void putBoolean(String file, String key, boolean value) {
        prefs(file).edit().putBoolean(key, value).apply();
    }

    public static String getParam(String file, String key, String defaultValue) {
        return prefs(file).getString(key, defaultValue);
    }

    public static void putString(String file, String key, String value) {
        prefs(file).edit().putString(key, value).apply();
    }

    public static void putParam(String file, String key, String value) {
        putString(file, key, value);
    }

    public static void setParam(String file, String key, String value) {
        putString(file, key, value);
    }

    /** Saves each entry's JSON text in the file, keyed by the entry's key. */
    public static void saveMap(String file, Map<String, JSONObject> map) {
        SharedPreferences.Editor editor = prefs(file).edit().clear();
        for (Map.Entry<String, JSONObject> e : map.entrySet()) {
            editor.putString(e.getKey(), e.getValue().toString());
        }
        editor.apply();
    }

    public static HashMap<String, HashMap<String, String>> loadPayMap(String file) {
        HashMap<String, HashMap<String, String>> result = new HashMap<>();
        for (Map.Entry<String, ?> e : prefs(file).getAll().entrySet()) {
            try {
                result.put(e.getKey(), parseMap(String.valueOf(e.getValue())));
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    public static HashMap<String, String> parseMap(String json) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        JSONObject obj = new JSONObject(json);
        Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, obj.optString(key));
        }
        return map;
    }

    public static HashMap<String, String> parseParams(String json) throws Exception {
        return parseMap(json);
    }
}
