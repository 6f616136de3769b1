package com.vivo.mobilead.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CommonUtils {
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isOffline(Context context) {
        return !isNetworkAvailable(context);
    }

    /** Requests are not sent while the device has no connection. */
    public static boolean isRequestBlocked(Context context) {
        return isOffline(context);
    }
}
