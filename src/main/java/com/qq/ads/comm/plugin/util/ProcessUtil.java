/*
 * Gathers process and request details for reporting. It packs login and ad-request fields into
 * ParamBuilder objects, finds the current process name by matching this pid in the running-process
 * list, and builds a JSON snapshot of process and thread identity. isMainProcess compares that
 * name with the package name.
 */
package com.qq.ads.comm.plugin.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.plugin.ad.AdRequestInfo;
import com.qq.e.comm.plugin.stat.ParamBuilder;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProcessUtil {

    public static int getVersion() {
        return 1;
    }

    /**
     * Null input gives null rather than an empty builder, so callers must check before using the
     * result.
     */
    public static ParamBuilder buildLoginParams(LoadAdParams loadAdParams) {
        return loadAdParams == null ? null : new ParamBuilder()
                .put(StringDecoder2.decode(new byte[]{}, 29), loadAdParams.getLoginAppId())
                .put(StringDecoder.decode(new byte[]{}, 202), loadAdParams.getLoginType())
                .put(StringDecoder.decode(new byte[]{}, 208), loadAdParams.getLoginOpenid())
                .put(StringDecoder.decode(new byte[]{}, 95), loadAdParams.getExtraInfo());
    }

    public static ParamBuilder buildAdParams(AdRequestInfo adRequestInfo) {
        return adRequestInfo == null ? null : new ParamBuilder()
                .put(StringDecoder2.decode(new byte[]{}, 77), adRequestInfo.getAppId())
                .put(StringDecoder.decode(new byte[]{}, 43), adRequestInfo.getPosId())
                .put(StringDecoder.decode(new byte[]{}, 184), adRequestInfo.getAdType())
                .put(StringDecoder2.decode(new byte[]{}, 35), adRequestInfo.getRequestId());
    }

    /**
     * Scans the running processes for the one whose pid matches this process. It falls back to a
     * fixed string when the list is null or has no match.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 234));
        // getRunningAppProcesses can return null, which the check below handles.
        List<ActivityManager.RunningAppProcessInfo> appProcessList = mActivityManager.getRunningAppProcesses();
        if (appProcessList != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return StringDecoder2.decode(new byte[]{}, 136);
    }

    /**
     * Each put can throw JSONException; the first failure is printed, and the partly filled object
     * is still returned.
     */
    public static JSONObject buildDebugInfo(Context context, Object adObj) {
        JSONObject debugInfo = new JSONObject();
        try {
            debugInfo.put(StringDecoder2.decode(new byte[]{}, 150), android.os.Process.myPid());
            debugInfo.put(StringDecoder.decode(new byte[]{}, 181), ProcessUtil.getCurrentProcessName(context));
            debugInfo.put(StringDecoder.decode(new byte[]{}, 188), Thread.currentThread().getId());
            debugInfo.put(StringDecoder2.decode(new byte[]{}, 182), Thread.currentThread().getName());
            if (adObj != null) {
                // Only the ad object's hash code is recorded, and only when the object is
                // non-null.
                debugInfo.put(StringDecoder2.decode(new byte[]{}, 79), adObj.hashCode());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return debugInfo;
    }

    public static boolean isMainProcess(Context context) {
        // TextUtils.equals compares by content and treats two nulls as equal; the main process is
        // named after the package.
        return TextUtils.equals(context.getApplicationContext().getPackageName(), ProcessUtil.getCurrentProcessName(context));
    }

}
