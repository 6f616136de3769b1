/*
 * Looks up the first-install time of packages named in a JSON setting, caches the times by JSON
 * key, and reports each one through StatReporter with event code 1006. loadInstallTimes reads the
 * setting, queries PackageManager for each package, fills the static map, and passes a stack of
 * (package, time) pairs to scheduleReports. scheduleReports sends one report per second on its own
 * single-thread executor until the stack is empty. reportInstall builds the payload and can also
 * be called directly, or through reportInstallAuto, which looks up the time itself.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.ad.ReportParams;
import com.qq.e.comm.plugin.device.DeviceInfoField;
import com.qq.e.comm.plugin.stat.StatReporter;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallTimeReporter {
    private static final String TAG = StringDecoder.decode(new byte[]{}, 156);

    /**
     * Keys are the setting's JSON keys, not package names. A repeated load overwrites the same
     * keys, and access is not synchronized.
     */
    private static final Map<String, Long> installTimes = new HashMap();

    /**
     * Returns 0 when the package is not installed; reportInstall treats 0 as not found.
     */
    public static long getFirstInstallTime(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        long installTime = 0;
        try {
            return packageManager.getPackageInfo(packageName, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return installTime;
        }
    }

    public static JSONObject getInstallTimesJson() {
        // Snapshot built from the map at call time.
        return new JSONObject(installTimes);
    }

    public static void loadInstallTimes(Context context) {
        // On malformed JSON the error is logged, the map is left unchanged and nothing is
        // scheduled.
        String json = GDTADManager.getInstance().getSM().getString(StringDecoder2.decode(new byte[]{}, 77), StringDecoder.decode(new byte[]{}, 99));
        try {
            JSONObject packages = new JSONObject(json);
            Iterator<String> keys = packages.keys();
            // Popping reverses the read order, so the package read last is reported first.
            Stack stack = new Stack();
            while (keys.hasNext()) {
                String key = keys.next();
                String packageName = packages.optString(key);
                long firstInstallTime = getFirstInstallTime(context, packageName);
                Logger.debug(TAG, StringDecoder2.decode(new byte[]{}, 152), new Object[]{key, packageName, Long.valueOf(firstInstallTime)});
                installTimes.put(key, Long.valueOf(firstInstallTime));
                stack.push(new Pair(packageName, Long.valueOf(firstInstallTime)));
            }
            scheduleReports(context, stack);
        } catch (JSONException e) {
            Logger.error(TAG, StringDecoder2.decode(new byte[]{}, 68), e);
        }
    }

    public static void reportInstall(Context context, String packageName, long installTime, ReportParams reportParams, String extraInfo) {
        // With a null context or an empty package name, nothing is built or reported.
        if (context != null && !TextUtils.isEmpty(packageName)) {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(new byte[]{}, 159), StringDecoder.decode(new byte[]{}, 34));
                json.put(StringDecoder.decode(new byte[]{}, 150), DeviceInfoField.IMEI.getValue(context));
                json.put(StringDecoder.decode(new byte[]{}, 233), packageName);
                // Both timestamps go out as decimal strings.
                json.put(StringDecoder2.decode(new byte[]{}, 246), System.currentTimeMillis() + "");
                json.put(StringDecoder2.decode(new byte[]{}, 177), installTime + "");
                // Marks whether an install time was found (time > 0) or not.
                String installFlag = installTime > 0 ? StringDecoder.decode(new byte[]{}, 245) : StringDecoder2.decode(new byte[]{}, 34);
                json.put(StringDecoder2.decode(new byte[]{}, 204), installFlag);
                StatReporter.report(1006, json, reportParams, extraInfo);
            } catch (JSONException e) {
                Logger.error(TAG, StringDecoder.decode(new byte[]{}, 250), e);
            }
        }
    }

    public static void reportInstallAuto(Context context, String packageName, ReportParams reportParams, String extraInfo) {
        reportInstall(context, packageName, getFirstInstallTime(context, packageName), reportParams, extraInfo);
    }

    private static void scheduleReports(final Context context, final Stack<Pair<String, Long>> stack) {
        if (stack != null && !stack.empty()) {
            // Each call creates its own executor. It shuts itself down on the first tick that
            // finds the stack empty.
            final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
            // Initial delay 0 and period 1 second. With three packages, reports go out at 0 s, 1 s
            // and 2 s, and the executor shuts down at 3 s.
            executor.scheduleAtFixedRate(new Runnable() {
                public void run() {
                    if (stack.empty()) {
                        executor.shutdown();
                        return;
                    }
                    Pair pair = stack.pop();
                    // These batched reports carry no report params and no extra info.
                    InstallTimeReporter.reportInstall(context, (String) pair.first, ((Long) pair.second).longValue(), null, null);
                }
            }, 0, 1, TimeUnit.SECONDS);
        }
    }
}
