package com.vivo.unionsdk.cmd;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.ParamUtils;

import java.util.Map;

// Opens pages of the service app and the game center by URL.
public class JumpUtils {
    private static final String TAG = "JumpUtils";

    private static void open(Activity activity, String url, String packageName) {
        if (activity == null || url == null || url.length() == 0) {
            Logger.w(TAG, "no page to open");
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.putExtra("callerPackage", packageName);
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.w(TAG, "cannot open " + url, e);
        }
    }

    public static void jumpToClientActivity(Activity activity, String url, String packageName, Map params) {
        open(activity, ParamUtils.buildUrlParams(url, params), packageName);
    }

    public static void jumpToClientActivity(Activity activity, String url, String packageName, String extra) {
        open(activity, url, packageName);
    }

    public static void jumpToGameCenter(Activity activity, String url, String packageName, Map params) {
        open(activity, ParamUtils.buildUrlParams(url, params), packageName);
    }

    public static void jumpTo(Activity activity, String url, String packageName, Map params) {
        open(activity, ParamUtils.buildUrlParams(url, params), packageName);
    }

    public static void jumpTo(Activity activity, int jumpType, String packageName, Map params) {
        params.put("jumpType", String.valueOf(jumpType));
        open(activity, ParamUtils.buildUrlParams("", params), packageName);
    }
}
