// Stand-in for the ad-monitoring SDK's device values (the SDK is not part of this project): what the device and app
// are, by key, and a company's fixed values.
package com.tencent.ams.a.a.c;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class b {
    public static Map<String, String> a(Context context) {
        Map<String, String> values = new HashMap<>();
        values.put("OS", "0");
        values.put("OSVS", Build.VERSION.RELEASE);
        values.put("TERM", Build.MODEL);
        values.put("PKG", context.getPackageName());
        return values;
    }

    public static Map<String, String> d(Context context, String company, Map<String, String> fixed) {
        return fixed == null ? new HashMap<String, String>() : new HashMap<>(fixed);
    }
}
