/*
 * Reads platform values through reflection and caches them in static fields. isReflectionSupported
 * runs one reflective probe and caches its answer. getSystemId and getSecureIntSetting return ""
 * or -1 when that answer is false, and getSystemId keeps its looked-up value for later calls.
 */
package com.qq.ads.comm.plugin.util;

import android.provider.Settings;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.lang.reflect.Method;

public class SystemInfo {
    private static Boolean supportFlag;
    private static String cachedSysId;

    public static String getSystemId() {
        // Any non-null result is kept, the empty string included, so later calls skip the lookup.
        if (cachedSysId == null) {
            if (!isReflectionSupported()) {
                cachedSysId = "";
            } else {
                cachedSysId = readSystemProperty(StringDecoder2.decode(new byte[]{}, 230), StringDecoder2.decode(new byte[]{}, 88));
            }
        }
        return cachedSysId;
    }

    // looks the value up through a reflected static method; falls back to defaultValue on failure
    private static String readSystemProperty(String name, String defaultValue) {
        String s = defaultValue;
        if (TextUtils.isEmpty(name)) {
            return s;
        }
        // Catching Throwable rather than Exception also covers errors such as linkage failures
        // raised by Class.forName. Every failure returns defaultValue.
        try {
            Class cls = Class.forName(StringDecoder2.decode(new byte[]{}, 235));
            s = (String) cls.getDeclaredMethod(StringDecoder2.decode(new byte[]{}, 54), String.class).invoke(cls, name);
            Logger.log(StringDecoder2.decode(new byte[]{}, 180) + s, new Object[0]);
            return s;
        } catch (Throwable ex) {
            Logger.log(StringDecoder2.decode(new byte[]{}, 229) + ex.getMessage());
            return s;
        }
    }

    public static int getSecureIntSetting() {
        if (isReflectionSupported()) {
            // Returns -1 both when the probe fails and when the setting is absent, because -1 is
            // also the getInt default. Callers cannot tell the two apart.
            return Settings.Secure.getInt(GDTADManager.getInstance().getAppContext().getContentResolver(), StringDecoder2.decode(new byte[]{}, 61), -1);
        }
        return -1;
    }

    public static boolean isReflectionSupported() {
        // Null means the probe has not run yet. Any exception during the probe caches false for
        // the rest of the process.
        if (supportFlag == null) {
            try {
                Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, 224));
                Method method = clazz.getMethod(StringDecoder2.decode(new byte[]{}, 252));
                method.setAccessible(true);
                supportFlag = StringDecoder2.decode(new byte[]{}, 27).equals(method.invoke(clazz));
            } catch (Exception e) {
                supportFlag = false;
            }
        }
        return supportFlag;
    }
}
