package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels and pixel/dp conversion.
 */
public class DisplayUtil {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int pxToDp(Context context, int px) {
        return Math.round(px / metrics(context).density);
    }
}
