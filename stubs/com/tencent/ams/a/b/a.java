// Stand-in for the ad-monitoring SDK's log helper (the SDK is not part of this project): writes to the Android log.
package com.tencent.ams.a.b;

import android.util.Log;

public class a {
    private static final String TAG = "AdMonitor";

    public static void a(String msg) {
        Log.d(TAG, msg);
    }

    public static void a(String tag, String msg, Throwable error) {
        Log.e(TAG, tag + " " + msg, error);
    }
}
