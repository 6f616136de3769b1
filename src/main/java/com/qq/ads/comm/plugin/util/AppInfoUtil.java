/*
 * Answers questions about the host app from its Context: the byte size of its installed APK file,
 * whether its package owns the activity the system resolves for the intent built below, and
 * whether it carries the system flag.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii11Ii1_2;
import i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii1I1111_2;

import java.io.File;

public class AppInfoUtil {

    public static long getApkSize(Context context) {
        if (context != null) {
            try {
                // sourceDir is the path of this package's own installed APK, read from its
                // ApplicationInfo.
                String sourceDir = context.getApplicationContext().getPackageManager().getApplicationInfo(context.getPackageName(), 0).sourceDir;
                return new File(sourceDir).length();
            } catch (Exception e) {
                Logger.log(ii1I1111_2.ii1I1111(new byte[]{}, 29) + e.getMessage(), new Object[0]);
            }
        }

        // A null context or any exception yields 0, which callers cannot tell apart from an empty
        // file.
        return 0L;
    }

    /**
     * 判断是否是默认launcher，通过解析比较包名
     */
    public static boolean isDefaultLauncher(Context context) {
        if (context == null) {
            return false;
        }
        String packageName = context.getApplicationInfo().packageName;
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        Intent intent = new Intent(ii11Ii1_2.ii1I1111(new byte[]{}, 147));
        intent.addCategory(ii11Ii1_2.ii1I1111(new byte[]{}, 57));
        // With flags 0 this returns the activity the system would pick for the intent, or null
        // when nothing matches.
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
        if (resolveInfo == null || resolveInfo.activityInfo == null) {
            return false;
        }
        return packageName.equals(resolveInfo.activityInfo.packageName);

    }

    /**
     * 是否是系统应用
     */
    public static boolean isSystemApp(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

}
