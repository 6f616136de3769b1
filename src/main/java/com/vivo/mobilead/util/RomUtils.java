package com.vivo.mobilead.util;

import java.lang.reflect.Method;

public class RomUtils {
    /** The vendor ROM version the device reports; "" when it reports none. */
    public static String getRomVersion() {
        try {
            Class<?> sp = Class.forName("android.os.SystemProperties");
            Method get = sp.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, "ro.vivo.os.version", "");
        } catch (Throwable t) {
            return "";
        }
    }
}
