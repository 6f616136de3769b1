// Stand-in for umeng's UMConfigure (an outside analytics service): keeps the settings it is given;
// the device ZID that umeng's servers assign is never received here, so it stays empty.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static String appKey;
    public static String channel;
    public static boolean logEnabled;
    public static boolean processEvent;

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        Log.i("UMConfigure", "init " + key + " " + channelName);
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setProcessEvent(boolean enabled) {
        processEvent = enabled;
    }

    public static String getUmengZID(Context context) {
        return "";
    }
}
