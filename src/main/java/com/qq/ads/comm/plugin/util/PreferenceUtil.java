/*
 * Reads and writes typed values in one private SharedPreferences file, fetched from GDTADManager's
 * app context on every call. Writes use apply, so the in-memory value changes at once while the
 * disk write happens in the background. Reading a key with a getter of another type throws
 * ClassCastException, as SharedPreferences does.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.qq.e.comm.managers.GDTADManager;

import app.strings.StringDecoder;

public class PreferenceUtil {

    public static int getPrefInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static long getPrefLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    private static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    public static String getPrefString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static boolean getPrefBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    private static SharedPreferences getPrefs() {
        // Called on every access; Android caches the SharedPreferences instance per file name, so
        // this does not reload the file each time.
        return GDTADManager.getInstance().getAppContext().getSharedPreferences(StringDecoder.decode(new byte[]{}, 67), Context.MODE_PRIVATE);
    }

    public static void setPrefInt(String key, int value) {
        // Each setter makes its own editor and applies it, so separate setter calls are not
        // grouped into one atomic edit.
        getEditor().putInt(key, value).apply();
    }

    public static void setPrefLong(String key, long value) {
        getEditor().putLong(key, value).apply();
    }

    public static void setPrefString(String key, String value) {
        getEditor().putString(key, value).apply();
    }

    public static void setPrefBoolean(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }
}
