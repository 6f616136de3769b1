package com.vivo.mobilead.util;

import android.graphics.Color;

public class ColorUtils {
    /** The colour of "#rrggbb"/"#aarrggbb"; 0 (transparent) when it is not one. */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return 0;
        }
    }
}
