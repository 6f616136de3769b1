/*
 * Exposes one MMKV instance, opened by a fixed ID in multi-process mode, as a static typed
 * key-value store. init must come before other calls: it initializes MMKV when no root directory
 * is set and, on its first call, runs a one-time migration through the same accessors.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public final class MmkvStore {

    /**
     * Guards MMKV setup and migration so later init calls skip them.
     */
    private static boolean initialized;

    /**
     * Decoded once at class load by xorDecode with key 29.
     */
    private static final String mmkvId = new String(xorDecode(new byte[]{}, Integer.valueOf(29)));

    // One-time migration of older values into this store
    private static void migrateLegacy(Context context) {
        // Migrates only while this store's int key reads 0 and its boolean key reads false.
        if (getInt(StringDecoder2.decode(new byte[]{}, 28), 0) == 0
                && !getBoolean(StringDecoder2.decode(new byte[]{}, 21), false)) {
            // A 0 here copies just one int from the default MMKV; otherwise the whole
            // SharedPreferences file is imported.
            if (MMKV.defaultMMKV().getInt(StringDecoder2.decode(new byte[]{}, 3), 0) == 0) {
                int version = MMKV.defaultMMKV().getInt(StringDecoder.decode(new byte[]{}, 247), 0);
                putInt(StringDecoder2.decode(new byte[]{}, 135), version);
            } else {
                SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, 55), Context.MODE_PRIVATE);
                getMMKV().importFromSharedPreferences(sharedPreferences);
            }
            // Set after either branch.
            putBoolean(StringDecoder.decode(new byte[]{}, 239), true);
        }
    }

    // Undoes the chained XOR, then unmasks the first byte with the key
    private static byte[] xorDecode(byte[] data, Integer key) {
        // Works in place on the given array.
        if (data.length == 0) return data;
        // Runs from the end so each byte is XORed with its still-encoded neighbor; encoded {5, 7}
        // with key 29 becomes {24, 2}.
        for (int i = data.length - 1; i > 0; i--) {
            data[i] ^= data[i - 1];
        }
        data[0] ^= key;
        return data;
    }

    private MmkvStore() {
    }

    public static void clear() {
        getMMKV().clearAll();
    }

    public static boolean contains(String key) {
        return getMMKV().contains(key);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getMMKV().getBoolean(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue) {
        return getMMKV().getFloat(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return getMMKV().getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return getMMKV().getLong(key, defaultValue);
    }

    /**
     * Reopens the store by ID on every call instead of holding the instance.
     */
    public static MMKV getMMKV() {
        return MMKV.mmkvWithID(mmkvId, MMKV.MULTI_PROCESS_MODE);
    }

    public static String getString(String key, String defaultValue) {
        return getMMKV().getString(key, defaultValue);
    }

    public static void init(Context context) {
        if (!initialized) {
            if (TextUtils.isEmpty(MMKV.getRootDir())) {
                MMKV.initialize(context);
            }
            MmkvStore.migrateLegacy(context);
        }
        // Runs on every init call, not only the first.
        SessionTimer.sharedInstance().init();
        initialized = true;
    }

    public static void putBoolean(String key, boolean value) {
        getMMKV().putBoolean(key, value);
    }

    public static void putFloat(String key, float value) {
        getMMKV().putFloat(key, value);
    }

    public static void putInt(String key, int value) {
        getMMKV().putInt(key, value);
    }

    public static void putLong(String key, long value) {
        getMMKV().putLong(key, value);
    }

    public static void putString(String key, String value) {
        getMMKV().putString(key, value);
    }

    public static void remove(String key) {
        getMMKV().remove(key);
    }
}
