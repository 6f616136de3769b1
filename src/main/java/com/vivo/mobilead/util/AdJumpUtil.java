package com.vivo.mobilead.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.activity.LandingActivity;
import com.vivo.mobilead.model.BackUrlInfo;

public class AdJumpUtil {
    /** Opens the ad's landing page over the current screen; closing it comes back here. */
    public static void jumpToLanding(Context context, AdData adData, boolean fromDeeplink, boolean isMini, BackUrlInfo backUrlInfo,
                                     String sourceAppend, int webType, int stackType, int sourceType, boolean isBackup,
                                     String interactionSource, int position, boolean showVideoFinished) {
        if (context == null || adData == null) return;
        Intent intent = new Intent(context, LandingActivity.class);
        intent.putExtra(LandingActivity.EXTRA_AD, adData);
        intent.putExtra(LandingActivity.EXTRA_BACK_URL, backUrlInfo);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
