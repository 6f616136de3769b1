/*
 * Turns a requested ADSize into a width and height pair that fits the screen in dp, logging a
 * warning for non-positive sizes other than a width of -1 or a height of -2.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.util.Pair;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.comm.util.GDTLogger;

import i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii1I1111_2;

public class AdSizeHelper {

    public static Pair<Integer, Integer> clampSize(ADSize adSize, Context context) {
        if (adSize.getWidth() <= 0 && adSize.getWidth() != -1) {
            GDTLogger.w(ii1I1111_2.ii1I1111(new byte[]{}, 29), null);
        }
        if (adSize.getHeight() <= 0 && adSize.getHeight() != -2) {
            GDTLogger.w(ii1I1111_2.ii1I1111(new byte[]{}, 79), null);
        }
        int maxWidth = DisplayUtil.pxToDp(context, DisplayUtil.getScreenWidth(context));
        int maxHeight = DisplayUtil.pxToDp(context, DisplayUtil.getScreenHeight(context));
        // A width of 0 or below, including -1, takes the full screen width; e.g. -1 on a 360 dp
        // wide screen gives 360.
        int width = adSize.getWidth() <= 0 ? maxWidth : adSize.getWidth();
        // Negative heights such as -2 become 0, and any height beyond the screen is cut to the
        // screen height below.
        int height = Math.max(adSize.getHeight(), 0);
        width = width <= maxWidth ? width : maxWidth;
        height = height <= maxHeight ? height : maxHeight;
        return new Pair<>(width, height);
    }
}
