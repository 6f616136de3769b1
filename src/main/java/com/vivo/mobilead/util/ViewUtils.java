package com.vivo.mobilead.util;

import android.view.View;

public class ViewUtils {
    /** The view's position on screen: {x, y}. */
    public static int[] getLocation(View view) {
        int[] loc = new int[2];
        if (view != null) view.getLocationOnScreen(loc);
        return loc;
    }

    /** The view's size: {width, height}. */
    public static int[] getSize(View view) {
        return view == null ? new int[2] : new int[]{view.getWidth(), view.getHeight()};
    }
}
