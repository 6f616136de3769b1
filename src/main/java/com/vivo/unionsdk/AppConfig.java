package com.vivo.unionsdk;

import android.content.Context;
import android.util.Base64;

// SDK-wide settings: the app context, resource texts by name, and the server addresses.
public class AppConfig {
    public static Context appContext;

    // Server addresses and the account key are hidden in this build: they stay empty.
    public static String dataUrl = "";
    public static final String REPORT_URL = "";
    public static final String MISS_ORDER_URL = "";
    public static final String COMPLETE_ORDER_URL = "";
    public static final String ACCOUNT_KEY = "";

    public static String getString(String name) {
        CharSequence text = getText(name);
        return text == null ? "" : text.toString();
    }

    // The app's string resource of that name, or the name itself when there is none.
    public static CharSequence getText(String name) {
        Context context = appContext;
        if (context == null || name == null) {
            return name;
        }
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? name : context.getText(id);
    }

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        return Base64.encodeToString(value.getBytes(), Base64.NO_WRAP);
    }
}
