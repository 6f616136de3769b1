package com.vivo.mobilead.util;

import com.vivo.ad.model.AdData;

public class AdCheckUtil {
    /** A download ad whose app downloads straight from the ad (download mode 1), without its page. */
    public static boolean isDirectDownload(AdData adData) {
        return adData != null && adData.isDownloadType() && adData.getLandingConfig() != null
                && adData.getLandingConfig().getDownloadMode() == 1;
    }
}
