package com.vivo.unionsdk;

import android.content.Context;

import java.util.Locale;

// System facts sent with service commands.
public class SystemInfo {
    private static SystemInfo instance;

    public static synchronized SystemInfo getInstance(Context context) {
        if (instance == null) {
            instance = new SystemInfo();
        }
        return instance;
    }

    public String getLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "_" + locale.getCountry();
    }
}
