package com.vivo.unionsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

// Per-account web cookie store kept in private preferences.
public class DeviceUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("union_cookie_store", Context.MODE_PRIVATE);
    }

    public static String getDeviceId(Context context) {
        return DeviceIdUtils.getDeviceId(context);
    }

    public static boolean saveCookie(Context context, String name, String cookie) {
        return context != null && prefs(context).edit().putString(name, cookie).commit();
    }

    public static String fetchCookies(Context context, String name) {
        return context == null ? null : prefs(context).getString(name, null);
    }

    // Keeps only the cookie of the account just saved.
    public static void clearCookie(Context context, String name) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (String key : prefs(context).getAll().keySet()) {
            if (!key.equals(name)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }
}
