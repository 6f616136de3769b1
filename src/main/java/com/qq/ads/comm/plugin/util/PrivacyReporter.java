/*
 * Reports whether the host app allowed reading the Android ID and whether it allowed reading the
 * device ID, at most once per kind per process. Each kind has its own static flag, and a repeat
 * call only writes a log line. The Boolean setting is mapped to 1, 2 or -1 before it is
 * dispatched.
 */
package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.plugin.stat.EventDispatcher;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class PrivacyReporter {
    private static boolean deviceIdReported;
    private static final String logTag = StringDecoder.decode(new byte[]{}, 0xb3);
    private static boolean androidIdReported;

    public static void reportAndroidIdAgreement() {
        if (androidIdReported) {
            Logger.log(logTag, StringDecoder.decode(new byte[]{}, 0xf8));
        } else {
            // The flag is set before the setting is read. A second call therefore takes the
            // log-only branch even if this call fails partway.
            androidIdReported = true;
            Boolean agreeReadAndroidId = GlobalSetting.getAgreeReadAndroidId();
            // 1 = agreed, 2 = refused, -1 = not set
            int status;
            if (agreeReadAndroidId != null) {
                status = agreeReadAndroidId ? 1 : 2;
            } else {
                status = -1;
            }
            Logger.log(logTag, StringDecoder2.decode(new byte[]{}, 74) + status);
            EventDispatcher.report(1130036, null, status);
        }
    }

    public static void reportDeviceIdAgreement() {
        if (deviceIdReported) {
            Logger.log(logTag, StringDecoder.decode(new byte[]{}, 142));
        } else {
            deviceIdReported = true;
            Boolean agreeReadDeviceId = GlobalSetting.getAgreeReadDeviceId();
            // Uses the same 1/2/-1 mapping as the Android ID report, so Boolean.FALSE gives 2.
            // Only the event id differs: 1130035 here, 1130036 there.
            int status = -1;
            if (agreeReadDeviceId != null) {
                status = agreeReadDeviceId ? 1 : 2;
            }
            Logger.log(logTag, StringDecoder.decode(new byte[]{}, 115) + status);
            EventDispatcher.report(1130035, null, status);
        }
    }
}
