/*
 * Resolves the Activity class names used for ad, download and reward video screens: each getter
 * asks the GDTADManager singleton for a configured name and returns a built-in string only when
 * that name is null.
 */
package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.managers.GDTADManager;

import i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii11Ii1_2;
import i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii1I1111_2;

/**
 * Activity class names, falling back to defaults when the manager has none set.
 */
public class ActivityClassNames {
    public static String getAdActivityClass() {
        String clazzName = GDTADManager.getInstance().getADActivityClazz();
        // Only null triggers the fallback, so an empty configured name is returned unchanged; each
        // getter passes its own number to the same helper call.
        return clazzName == null ? ii11Ii1_2.ii1I1111(new byte[]{}, 11) : clazzName;
    }

    public static String getLandscapeAdActivityClass() {
        String clazzName = GDTADManager.getInstance().getLandscapeADActivityClazz();
        return clazzName == null ? ii1I1111_2.ii1I1111(new byte[]{}, 8) : clazzName;
    }

    public static String getPortraitAdActivityClass() {
        String clazzName = GDTADManager.getInstance().getPortraitADActivityClazz();
        return clazzName == null ? ii11Ii1_2.ii1I1111(new byte[]{}, 90) : clazzName;
    }

    public static String getDownloadActivityClass() {
        String clazzName = GDTADManager.getInstance().getDownLoadClazz();
        return clazzName == null ? ii1I1111_2.ii1I1111(new byte[]{}, 128) : clazzName;
    }

    public static String getRewardVideoLandscapeActivityClass() {
        String clazzName = GDTADManager.getInstance().getRewardvideoLandscapeADActivityClazz();
        return clazzName == null ? ii11Ii1_2.ii1I1111(new byte[]{}, 186) : clazzName;
    }

    public static String getRewardVideoPortraitActivityClass() {
        String clazzName = GDTADManager.getInstance().getRewardvideoPortraitADActivityClazz();
        return clazzName == null ? ii11Ii1_2.ii1I1111(new byte[]{}, 142) : clazzName;
    }
}
