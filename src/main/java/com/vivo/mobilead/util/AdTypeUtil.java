package com.vivo.mobilead.util;

import com.vivo.ad.model.AdData;

public class AdTypeUtil {
    /** The ad's material type; 4 is a video. */
    public static int getMaterialType(AdData adData) {
        if (adData == null) return 0;
        return adData.getVideoInfo() != null ? 4 : adData.getAdType();
    }
}
