package com.vivo.mobilead.util;

public class ClockUtils {
    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
