package com.vivo.sdkplugin;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.unionsdk.utils.Logger;

// Keeps the anti-addiction state the login page reports (its arguments and whether play is limited).
public class AntiAddictionManager {
    private static final AntiAddictionManager INSTANCE = new AntiAddictionManager();

    public static AntiAddictionManager getInstance() {
        return INSTANCE;
    }

    public void doAntiAddiction(Context context, String args, boolean limited) {
        Logger.i("AntiAddictionManager", "limited " + limited + " " + args);
        SharedPreferences prefs = context.getSharedPreferences("union_anti_addiction", Context.MODE_PRIVATE);
        prefs.edit().putString("args", args).putBoolean("limited", limited).apply();
    }
}
