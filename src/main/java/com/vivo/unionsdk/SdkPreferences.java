package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

// Assist-view position and the last login info of this app.
public class SdkPreferences {
    private static SdkPreferences instance;
    private final SharedPreferences prefs;

    private SdkPreferences(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("union_sdk_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized SdkPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new SdkPreferences(context);
        }
        return instance;
    }

    public int[] getCachedWindowPos() {
        return new int[]{prefs.getInt("win_x", 0), prefs.getInt("win_y", 0)};
    }

    public void saveWindowPos(int x, int y) {
        prefs.edit().putInt("win_x", x).putInt("win_y", y).apply();
    }

    public String getLoginInfo() {
        return prefs.getString("login_info", "");
    }
}
