// Stand-in for MMKV (com.tencent:mmkv), whose native library can't load on this JVM:
// each MMKV id is kept in SharedPreferences of that name, so values survive a restart of the app.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static Context appContext;
    private static String rootDir;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        rootDir = appContext.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
    }

    public static String getRootDir() {
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default", SINGLE_PROCESS_MODE);
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(appContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    public int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> e : all.entrySet()) {
            Object v = e.getValue();
            if (v instanceof String) editor.putString(e.getKey(), (String) v);
            else if (v instanceof Integer) editor.putInt(e.getKey(), (Integer) v);
            else if (v instanceof Long) editor.putLong(e.getKey(), (Long) v);
            else if (v instanceof Float) editor.putFloat(e.getKey(), (Float) v);
            else if (v instanceof Boolean) editor.putBoolean(e.getKey(), (Boolean) v);
            else if (v instanceof Set) editor.putStringSet(e.getKey(), (Set<String>) v);
        }
        editor.commit();
        return all.size();
    }

    public void clearAll() {
        prefs.edit().clear().commit();
    }

    // SharedPreferences
    @Override public Map<String, ?> getAll() { return prefs.getAll(); }
    // MMKV keeps untyped bytes: a value read as another type gives the default instead of throwing
    @Override public String getString(String key, String defValue) { try { return prefs.getString(key, defValue); } catch (ClassCastException e) { return defValue; } }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return prefs.getStringSet(key, defValues); }
    @Override public int getInt(String key, int defValue) { try { return prefs.getInt(key, defValue); } catch (ClassCastException e) { return defValue; } }
    @Override public long getLong(String key, long defValue) { try { return prefs.getLong(key, defValue); } catch (ClassCastException e) { return defValue; } }
    @Override public float getFloat(String key, float defValue) { try { return prefs.getFloat(key, defValue); } catch (ClassCastException e) { return defValue; } }
    @Override public boolean getBoolean(String key, boolean defValue) { try { return prefs.getBoolean(key, defValue); } catch (ClassCastException e) { return defValue; } }
    @Override public boolean contains(String key) { return prefs.contains(key); }
    @Override public SharedPreferences.Editor edit() { return this; }
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { prefs.registerOnSharedPreferenceChangeListener(l); }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { prefs.unregisterOnSharedPreferenceChangeListener(l); }

    // Editor: MMKV writes at once
    @Override public SharedPreferences.Editor putString(String key, String value) { prefs.edit().putString(key, value).commit(); return this; }
    @Override public SharedPreferences.Editor putStringSet(String key, Set<String> values) { prefs.edit().putStringSet(key, values).commit(); return this; }
    @Override public SharedPreferences.Editor putInt(String key, int value) { prefs.edit().putInt(key, value).commit(); return this; }
    @Override public SharedPreferences.Editor putLong(String key, long value) { prefs.edit().putLong(key, value).commit(); return this; }
    @Override public SharedPreferences.Editor putFloat(String key, float value) { prefs.edit().putFloat(key, value).commit(); return this; }
    @Override public SharedPreferences.Editor putBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).commit(); return this; }
    @Override public SharedPreferences.Editor remove(String key) { prefs.edit().remove(key).commit(); return this; }
    @Override public SharedPreferences.Editor clear() { clearAll(); return this; }
    @Override public boolean commit() { return true; }
    @Override public void apply() { }
}
