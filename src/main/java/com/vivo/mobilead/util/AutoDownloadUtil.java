package com.vivo.mobilead.util;

import com.vivo.ad.model.AdData;

public class AutoDownloadUtil {
    /** A click on a direct-download ad starts its download at once. */
    public static boolean isClickAutoDownload(AdData adData) {
        return AdCheckUtil.isDirectDownload(adData);
    }

    /** So does choosing to watch it in its close dialog. */
    public static boolean isPlayAutoDownload(AdData adData) {
        return AdCheckUtil.isDirectDownload(adData);
    }
}
