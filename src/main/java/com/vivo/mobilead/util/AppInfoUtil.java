package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdData;

public class AppInfoUtil {
    /** App details (name, version, size, developer) are shown for app ads that carry them. */
    public static boolean shouldShowAppInfo(AdData adData) {
        return adData != null && (adData.isDownloadType() || adData.isAppType()) && adData.getLandingConfig() != null
                && !TextUtils.isEmpty(adData.getLandingConfig().getAppName());
    }
}
