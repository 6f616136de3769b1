/*
 * Wraps one SharedPreferences instance that holds an id, a timestamp and interval settings in
 * seconds. IdentifierCache reads these values to decide whether a new request is needed, and
 * ProviderIdFetcher writes the id and the intervals. Every write uses apply, so changes reach
 * memory at once and are written to disk in the background.
 */
package com.vivo.ad.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class IdStore {

    @NonNull
    private SharedPreferences prefs;

    private IdStore(@NonNull SharedPreferences shp) {
        prefs = shp;
    }

    /**
     * When no preferences are passed, falls back to the shared per-process instance from
     * SharedPrefsHolder, so callers may pass null.
     */
    public static IdStore create(Context context, @Nullable SharedPreferences sharedPreferences) {
        SharedPreferences shp = sharedPreferences;
        if (shp == null) {
            shp = SharedPrefsHolder.getPreferences(context);
        }
        return new IdStore(shp);
    }

    private SharedPreferences getPrefs() {
        return prefs;
    }

    // 默认缓存间隔，单位: 秒
    public long getMaxAge() {
        // 0x3840 is 14400 seconds, four hours, returned when no value has been saved.
        return getPrefs().getLong(StringDecoder2.decode(new byte[]{}, 199), 0x3840);
    }

    @Nullable
    public String getId() {
        return getPrefs().getString(StringDecoder2.decode(new byte[]{}, 146), null);
    }

    public long getTimestamp() {
        // Returns 0 when unset, so an age check against the current time sees a very large gap.
        return getPrefs().getLong(StringDecoder.decode(new byte[]{}, 169), 0);
    }

    public void saveIntervals(long validity, long requestInterval) {
        // A value of zero or below, such as the -1 default for a missing JSON field, is skipped so
        // it never overwrites a stored interval; if both are skipped, no editor is opened.
        if (validity > 0 || requestInterval > 0) {
            SharedPreferences.Editor editor = getPrefs().edit();
            if (validity > 0) {
                editor.putLong(StringDecoder2.decode(new byte[]{}, 221), validity);
            }

            if (requestInterval > 0) {
                editor.putLong(StringDecoder.decode(new byte[]{}, 160), requestInterval);
            }
            editor.apply();
        }
    }

    public void saveTimestamp(long timestamp) {
        getPrefs().edit().putLong(StringDecoder.decode(new byte[]{}, 128), timestamp).apply();
    }

    public long getValidity() {
        // 0x7080 is 28800 seconds, eight hours, the default validity.
        return getPrefs().getLong(StringDecoder.decode(new byte[]{}, 233), 0x7080);
    }

    /**
     * Value and timestamp go into one edit, so both are applied together.
     */
    public void saveId(String value, long timestamp) {
        getPrefs().edit()
                .putString(StringDecoder2.decode(new byte[]{}, 116), value)
                .putLong(StringDecoder2.decode(new byte[]{}, 1), timestamp)
                .apply();
    }
}
