/*
 * Reports which configured apps are installed on the device. getInstalledAppIds reads a config
 * string of id-to-package entries, parseAppMap turns it into a map, and buildInstalledAppIds keeps
 * the ids whose package ApkInstallChecker finds installed and joins them. The two volatile fields
 * cache the last config string and the report built from it, so the installed-package checks run
 * again only when the config string changes.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.apkmanager.ApkInstallChecker;
import com.qq.e.comm.util.StringUtil;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;
import java.util.Map;

public class InstalledAppUtil {
    /**
     * Holds the report built from the config string stored in mAppsCache; both are written
     * together in getInstalledAppIds.
     */
    private static volatile String mAppReportCache;
    private static volatile String mAppsCache;

    public static String getInstalledAppIds() {
        String str = "";
        try {
            Context context = GDTADManager.getInstance().getAppContext();
            String appsString = GDTADManager.getInstance().getSM().getString(StringDecoder.decode(new byte[]{}, 187));
            if (StringUtil.isEmpty(appsString)) {
                return str;
            }
            // Cache hit: the config string is unchanged, so the stored report is returned without
            // querying installed packages.
            if (mAppsCache != null && mAppsCache.equals(appsString)) {
                Logger.log(StringDecoder2.decode(new byte[]{}, 21), new Object[0]);
                return mAppReportCache;
            } else if (context == null || StringUtil.isEmpty(appsString)) {
                return str;
            } else {
                mAppReportCache = buildInstalledAppIds(context, parseAppMap(appsString.split(StringDecoder.decode(new byte[]{}, 11))));
                mAppsCache = appsString;
                return mAppReportCache;
            }
        } catch (Throwable th) {
        }
        // Any Throwable, from the manager, the parsing or the install checker, falls through to
        // the empty string.
        return str;
    }

    private static String buildInstalledAppIds(Context context, Map<Integer, String> map) {
        StringBuilder installedAppList = new StringBuilder();
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            if (ApkInstallChecker.instance.isInstalled(context, entry.getValue())) {
                installedAppList.append(StringDecoder2.decode(new byte[]{}, 222));
                installedAppList.append(entry.getKey());
            }
        }
        // Each installed id is preceded by a separator, so substring(1) drops the leading one;
        // with ids 3 and 7 installed the result starts at 3. Ids follow HashMap order, which is
        // not fixed.
        return installedAppList.length() > 1 ? installedAppList.substring(1) : "";
    }

    @SuppressLint({"UseSparseArrays"})
    private static Map<Integer, String> parseAppMap(String[] entries) {
        Map<Integer, String> map = new HashMap<>();
        for (String entry : entries) {
            if (!StringUtil.isEmpty(entry)) {
                String[] parts = entry.split(StringDecoder.decode(new byte[]{}, 25));
                if (parts.length == 2) {
                    try {
                        map.put(Integer.parseInt(parts[0]), parts[1]);
                    } catch (Throwable th) {
                    }
                }
            }
        }
        return map;
    }
}
