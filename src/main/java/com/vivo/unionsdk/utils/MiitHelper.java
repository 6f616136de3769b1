package com.vivo.unionsdk.utils;

import android.os.Build;

// Device advertising identifiers (OAID, VAID, AAID) as the device's ID service gives them.
public class MiitHelper {
    private static boolean initialized;

    public static void initMiitLibrary() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    // The identifier service exists from Android 10 on.
    public static boolean isOutward() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    public static class MiitIdInfo {
        private final String oaid;
        private final String vaid;
        private final String aaid;

        public MiitIdInfo(String oaid, String vaid, String aaid) {
            this.oaid = oaid;
            this.vaid = vaid;
            this.aaid = aaid;
        }

        public String getOaid() { return oaid; }
        public String getVaid() { return vaid; }
        public String getAaid() { return aaid; }
    }
}
