package com.vivo.unionsdk;

import android.content.Context;

// Time of the last pay jump.
public class TimestampStore {
    private static TimestampStore instance;
    private final Context context;

    private TimestampStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TimestampStore getInstance(Context context) {
        if (instance == null) {
            instance = new TimestampStore(context);
        }
        return instance;
    }

    public void saveTimestamp(long time) {
        context.getSharedPreferences("union_sdk_prefs", Context.MODE_PRIVATE).edit().putLong("pay_time", time).apply();
    }
}
