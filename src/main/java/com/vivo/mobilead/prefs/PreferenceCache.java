/*
 * Lazily created singleton over one private SharedPreferences file taken from the SDK context. If
 * that context is null when the instance is first built, prefs stays null for the instance's
 * lifetime. In that case writes are dropped and reads return an empty string.
 */
package com.vivo.mobilead.prefs;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vivo.mobilead.manager.AdSdkManager;

import app.strings.StringDecoder2;

public class PreferenceCache {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PreferenceCache instance;
    private SharedPreferences prefs;

    private PreferenceCache() {
        if (AdSdkManager.getInstance().getContext() != null) {
            this.prefs = AdSdkManager.getInstance().getContext().getSharedPreferences(StringDecoder2
                    .decode(new byte[]{}, 36), 0);
        }
    }

    public static PreferenceCache getInstance() {
        if (instance == null) {
            synchronized (PreferenceCache.class) {
                if (instance == null) {
                    instance = new PreferenceCache();
                }
            }
        }
        return instance;
    }

    public void putString(String key, String value) {
        if (this.prefs != null) {
            // commit() writes synchronously on the calling thread.
            this.prefs.edit().putString(key, value).commit();
        }
    }

    public String getString(String key) {
        return this.prefs == null ? "" : this.prefs.getString(key, "");
    }

    /**
     * Writes an empty string to the second entry only when the first checked entry holds non-empty
     * text; otherwise nothing is written.
     */
    public void resetCachedValue() {
        if (this.prefs != null && !TextUtils.isEmpty(this.prefs.getString(StringDecoder2
                .decode(new byte[]{}, 139), ""))) {
            this.prefs.edit().putString(StringDecoder2
                    .decode(new byte[]{}, 191), "").commit();
        }
    }
}
