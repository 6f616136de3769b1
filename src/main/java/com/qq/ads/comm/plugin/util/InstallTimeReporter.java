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

    private static final Map<String, Long> installTimes = new HashMap();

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
        return new JSONObject(installTimes);
    }

    public static void loadInstallTimes(Context context) {
        String string = GDTADManager.getInstance().getSM().getString(StringDecoder2.decode(new byte[]{}, 77), StringDecoder.decode(new byte[]{}, 99));
        try {
            JSONObject jSONObject = new JSONObject(string);
            Iterator<String> keys = jSONObject.keys();
            Stack stack = new Stack();
            while (keys.hasNext()) {
                String next = keys.next();
                String optString = jSONObject.optString(next);
                long firstInstallTime = getFirstInstallTime(context, optString);
                Logger.debug(TAG, StringDecoder2.decode(new byte[]{}, 152), new Object[]{next, optString, Long.valueOf(firstInstallTime)});
                installTimes.put(next, Long.valueOf(firstInstallTime));
                stack.push(new Pair(optString, Long.valueOf(firstInstallTime)));
            }
            scheduleReports(context, stack);
        } catch (JSONException e) {
            Logger.error(TAG, StringDecoder2.decode(new byte[]{}, 68), e);
        }
    }

    public static void reportInstall(Context context, String packageName, long installTime, ReportParams reportParams, String extraInfo) {
        if (context != null && !TextUtils.isEmpty(packageName)) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(StringDecoder.decode(new byte[]{}, 159), StringDecoder.decode(new byte[]{}, 34));
                jSONObject.put(StringDecoder.decode(new byte[]{}, 150), DeviceInfoField.IMEI.getValue(context));
                jSONObject.put(StringDecoder.decode(new byte[]{}, 233), packageName);
                jSONObject.put(StringDecoder2.decode(new byte[]{}, 246), System.currentTimeMillis() + "");
                jSONObject.put(StringDecoder2.decode(new byte[]{}, 177), installTime + "");
                String installFlag = installTime > 0 ? StringDecoder.decode(new byte[]{}, 245) : StringDecoder2.decode(new byte[]{}, 34);
                jSONObject.put(StringDecoder2.decode(new byte[]{}, 204), installFlag);
                StatReporter.report(1006, jSONObject, reportParams, extraInfo);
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
            final ScheduledExecutorService newSingleThreadScheduledExecutor = Executors.newSingleThreadScheduledExecutor();
            newSingleThreadScheduledExecutor.scheduleAtFixedRate(new Runnable() {
                public void run() {
                    if (stack.empty()) {
                        newSingleThreadScheduledExecutor.shutdown();
                        return;
                    }
                    Pair pair = (Pair) stack.pop();
                    InstallTimeReporter.reportInstall(context, (String) pair.first, ((Long) pair.second).longValue(), null, null);
                }
            }, 0, 1, TimeUnit.SECONDS);
        }
    }
}
