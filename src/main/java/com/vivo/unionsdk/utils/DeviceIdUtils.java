package com.vivo.unionsdk.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.vivo.unionsdk.AppConfig;

import java.util.UUID;

// Device identifiers read from the device; unreadable ones stay empty.
public class DeviceIdUtils {
    private static String udid;

    public static String getAndroidId() {
        Context context = AppConfig.appContext;
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceId() {
        return getDeviceId(AppConfig.appContext);
    }

    public static String getDeviceId(Context context) {
        String imei = getImei();
        return TextUtils.isEmpty(imei) ? getUdid(context) : imei;
    }

    // IMEI is not readable by apps since Android 10.
    public static String getImei() {
        return "";
    }

    public static String getSerial() {
        try {
            return Build.getSerial();
        } catch (Exception e) {
            return Build.UNKNOWN;
        }
    }

    public static synchronized String getUdid(Context context) {
        if (udid == null) {
            String androidId = context == null ? getAndroidId() : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            udid = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString() : UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
        }
        return udid;
    }

    // Null until the identifier library is initialized.
    public static MiitHelper.MiitIdInfo getMiitIdInfo(Context context) {
        if (!MiitHelper.isInitialized()) {
            return null;
        }
        return new MiitHelper.MiitIdInfo(getOaid(context), getVaid(), "");
    }

    public static MiitHelper.MiitIdInfo getMiitInfo(Context context) {
        return getMiitIdInfo(context);
    }

    public static String getOaid(Context context) {
        return "";
    }

    public static String getVaid() {
        return "";
    }
}
