/*
 * Lazily opens one private SharedPreferences file per process and shares it with IdStore instances
 * created without their own preferences.
 */
package com.vivo.ad.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.strings.StringDecoder2;

public class SharedPrefsHolder {

    // SharedPreferences缓存
    private static volatile SharedPreferences prefs;

    @NonNull
    public static SharedPreferences getPreferences(Context context) {
        // Double check
        if (prefs == null) {
            // The volatile field and the second null check inside the lock let only one thread
            // open the file, and other threads then see the stored instance.
            synchronized (SharedPrefsHolder.class) {
                if (prefs == null) {
                    prefs = context.getSharedPreferences(StringDecoder2.decode(new byte[]{}, 205), Context.MODE_PRIVATE);
                }
            }
        }
        return prefs;
    }
}
