package com.vivo.unionsdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.vivo.unionsdk.AppConfig;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.session.InitManager;

import java.util.List;

// Facts about the login/pay service app and this app's build, and package, process and app facts read from the device.
public class AppUtils {
    private static boolean pluginInstalled;

    // Version code of the service app, -1 when absent.
    public static int getPluginVersion(Context context, String packageName) {
        int version = getAppVersionCode(context, packageName);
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

    public static int getAppVersionCode(Context context) {
        return context == null ? -1 : getAppVersionCode(context, context.getPackageName());
    }

    // Version code of an installed package, -1 when it is not installed.
    public static int getAppVersionCode(Context context, String packageName) {
        if (context == null || packageName == null) {
            return -1;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            return -1;
        }
    }

    public static int getVersionCode(Context context, String packageName) {
        return getAppVersionCode(context, packageName);
    }

    public static String getVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        return String.valueOf(getAppVersionCode(context));
    }

    // "package|versionCode|versionName" of this app.
    public static String getAppInfo(Context context) {
        if (context == null) {
            return "";
        }
        String pkg = context.getPackageName();
        return pkg + "|" + getAppVersionCode(context, pkg) + "|" + getVersionName(context, pkg);
    }

    public static String getAppId(Context context) {
        return InitManager.getInstance().getProvider().getAppId();
    }

    public static Object getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.get(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isEmpty(String text, boolean trim) {
        if (text == null) {
            return true;
        }
        return (trim ? text.trim() : text).length() == 0;
    }

    // Scoped storage (Android 10+) changes where the SDK keeps its shared marks.
    public static boolean isNewVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isEnabledChannel() {
        return !TextUtils.isEmpty(ChannelInfoManager.getInstance().getChannelInfo());
    }

    public static boolean isFlagEnabled() {
        return Logger.isDebug;
    }

    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    public static boolean isActivityForeground(Activity activity) {
        return activity != null && !activity.isFinishing() && activity.hasWindowFocus();
    }

    public static void exitApp(Activity activity, String reason) {
        Logger.i("AppUtils2", "exitApp " + reason);
        if (activity != null) {
            activity.finishAffinity();
        }
        ProcessUtils.exitGame();
    }
}
