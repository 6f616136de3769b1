/*
 * Looks up the versionName of an installed package through the app's PackageManager and returns
 * null on every failure path. Each failure is reported as event 100192 with its own sub-code from
 * 1 to 5. The public entry fixes the package name and reads a threshold out of 10000 from the
 * settings object (default 1000) that gates only the name-not-found report.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;

import i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii11Ii1_2;
import i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii1I1111_2;

import java.util.Random;

/**
 * 取应用版本号工具
 */
public class AppVersionUtil {

    public static String getSdkPackageVersion() {
        // With the default 1000 out of 10000, about one in ten name-not-found failures gets
        // reported.
        return getPackageVersion(ii11Ii1_2.ii1I1111(new byte[]{}, 249),
                GDTADManager.getInstance().getSM().getInteger(ii1I1111_2.ii1I1111(new byte[]{}, 33), 1000));
    }

    private static String getPackageVersion(String pkgName, int reportRand) {
        String versionName = null;
        com.qq.e.comm.plugin.stat.ParamBuilder pb = new com.qq.e.comm.plugin.stat.ParamBuilder();
        if (TextUtils.isEmpty(pkgName)) {
            Logger.log(ii11Ii1_2.ii1I1111(new byte[]{}, 161));
            com.qq.e.comm.plugin.stat.EventDispatcher.report(100192, null, 1, pb); // pkg name empty
        } else {
            // The package name goes into pb only in this branch, so sub-code 1 is reported with an
            // empty builder.
            pb.put(ii1I1111_2.ii1I1111(new byte[]{}, 253), pkgName);
            Context context = GDTADManager.getInstance().getAppContext();
            if (context == null) {
                Logger.log(ii1I1111_2.ii1I1111(new byte[]{}, 12) + pkgName);
                com.qq.e.comm.plugin.stat.EventDispatcher.report(100192, null, 2, pb); // context null
            } else {
                try {
                    PackageManager packageManager = context.getPackageManager();
                    if (packageManager == null) {
                        Logger.log(ii11Ii1_2.ii1I1111(new byte[]{}, 75) + pkgName);
                        com.qq.e.comm.plugin.stat.EventDispatcher.report(100192, null, 3, pb); // package manager null
                    } else {
                        // A missing package makes this throw NameNotFoundException rather than
                        // return null, landing in the catch below.
                        PackageInfo info = packageManager.getPackageInfo(pkgName, 0);
                        if (info != null) {
                            versionName = info.versionName;
                        } else {
                            Logger.log(ii1I1111_2.ii1I1111(new byte[]{}, 124) + pkgName);
                            com.qq.e.comm.plugin.stat.EventDispatcher.report(100192, null, 4, pb); // package info null
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Logger.log(ii11Ii1_2.ii1I1111(new byte[]{}, 18),
                            e.toString());
                    // Example: reportRand 1000 passes when nextInt returns 0 to 999; a value of 0
                    // or less never reports and 10000 or more always does.
                    if (new Random().nextInt(10000) < reportRand) {
                        com.qq.e.comm.plugin.stat.EventDispatcher.report(100192, null, 5, pb); // name not found
                    }
                }
            }
        }
        return versionName;

    }
}
