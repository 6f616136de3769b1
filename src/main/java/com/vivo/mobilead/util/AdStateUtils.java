package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.AdData;

/**
 * The state an ad's action button shows: 1 app to download, 2 app installed (open),
 * 3 web page, 4 other actions.
 */
public class AdStateUtils {
    public static int getAdState(Context context, AdData ad) {
        if (ad.isDownloadType() || ad.isAppType()) {
            return isInstalled(context, ad.getPackageName()) ? 2 : 1;
        }
        if (ad.isWebType() || ad.isLinkType()) {
            return 3;
        }
        return 4;
    }

    static boolean isInstalled(Context context, String pkg) {
        if (context == null || TextUtils.isEmpty(pkg)) return false;
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
