package com.vivo.unionsdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.vivo.unionsdk.AppConfig;

// Facts about the login/pay service app and this app's build.
public class AppUtils {
    private static boolean pluginInstalled;

    // Version code of the service app, -1 when absent.
    public static int getPluginVersion(Context context, String packageName) {
        int version = AppUtils2.getAppVersionCode(context, packageName);
        pluginInstalled = version >= 0;
        return version;
    }

    public static boolean isPluginInstalled() {
        return pluginInstalled;
    }

    public static boolean isDebug() {
        Context context = AppConfig.appContext;
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static int getMetaInt(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? -1 : info.metaData.getInt(key, -1);
        } catch (Exception e) {
            return -1;
        }
    }
}
