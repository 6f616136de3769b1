package com.vivo.mobilead.util;

import android.content.Context;
import android.content.res.Configuration;

public class DensityUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** 1 portrait, 2 landscape (Configuration.ORIENTATION_*). */
    public static int getOrientation(Context context) {
        int o = context.getResources().getConfiguration().orientation;
        return o == Configuration.ORIENTATION_LANDSCAPE ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
    }
}
