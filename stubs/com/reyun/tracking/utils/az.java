// Stand-in for the outside tracking library's utility class com.reyun.tracking.utils.az (its names are the library's own,
// obfuscated). Settings that the app sets are recorded in SharedPreferences and read back; device values are what the
// device really has (Android APIs; "" where the device gives nothing); the library's server-side values were never given.
package com.reyun.tracking.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;

import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public final class az {
    private static Context context;

    private az() {
    }

    /** Starts the library with the application. */
    public static void QgDrxdRMll(Context app) {
        context = app.getApplicationContext() != null ? app.getApplicationContext() : app;
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences("reyun_tracking", Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        return context == null ? "" : prefs().getString(key, "");
    }

    private static void put(String key, String value) {
        if (context != null) {
            prefs().edit().putString(key, value).apply();
        }
    }

    // Settings the app sets (debug panel, debug config file) and reads back.
    public static void TMQXwH(int status) {
        if (context != null) {
            prefs().edit().putInt("debug", status).apply();
        }
    }

    public static int gnIQG() {
        return context == null ? 0 : prefs().getInt("debug", 0);
    }

    public static void bhDEZSIZBQfiTctEJMzW(String value) {
        put("trackingId", value);
    }

    public static String mkXrqNFSDwsnWPszpKg() {
        return get("trackingId");
    }

    public static void nbdJPKjXHxGVfrRsG(String value) {
        put("appKey", value);
    }

    public static String CAXYbAjoddDtbY() {
        return get("appKey");
    }

    public static void iIIi1Iii(String value) {
        put("uploadUrl", value);
    }

    public static String i111111i() {
        return get("uploadUrl");
    }

    public static void iiIiI1I1(String value) {
        put("serverUrl", value);
    }

    public static String iII1iI() {
        return get("serverUrl");
    }

    public static void i11i1i(String value) {
        put("pushToken", value);
    }

    public static String iI11iI1I() {
        return get("pushToken");
    }

    public static void iiIii1i(String value) {
        put("deviceId", value);
    }

    public static String IiiIii() {
        return get("deviceId");
    }

    public static void i1IiIII1(String value) {
        put("channel", value);
    }

    public static String iiiI1ii() {
        return get("channel");
    }

    public static void ii11IIii(String value) {
        put("cacheDir", value);
    }

    public static String ii1iiiii() {
        return get("cacheDir");
    }

    public static void i1IIiI11(String value) {
        put("gameId", value);
    }

    public static String iwSrmvwvrQBLk() {
        return get("gameId");
    }

    public static void iiiII11I(String value) {
        put("logLevel", value);
    }

    public static String teXqRKcIkF() {
        return get("logLevel");
    }

    // Values the app reads through the settings above.
    public static String RxAUfVfzgvpYYc() {
        return iiiI1ii();
    }

    public static String qytK() {
        return iiiI1ii();
    }

    public static String PXCJSzIFLJBMRLPhoPWZ() {
        return iiiI1ii();
    }

    public static String hcqkiVvmZUITxAjGfpAL() {
        return CAXYbAjoddDtbY();
    }

    public static String inUIpv() {
        return mkXrqNFSDwsnWPszpKg();
    }

    public static String sPlCrrQMEvO() {
        return iwSrmvwvrQBLk();
    }

    public static String sLvbzdQfSdRhxkmvMk() {
        return iII1iI();
    }

    public static String kPpbOdjC(String key, String defaultValue) {
        String value = get(key);
        return value.isEmpty() ? defaultValue : value;
    }

    // What the device has.
    public static String ARJVciWdAIV() {
        String id = IiiIii();
        return id.isEmpty() ? scJkFBqyyBgvffwwDnU() : id;
    }

    public static String scJkFBqyyBgvffwwDnU() {
        String id = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String DJpTzZieIEfoOewIjubo() {
        return Build.SERIAL == null || Build.UNKNOWN.equals(Build.SERIAL) ? "" : Build.SERIAL;
    }

    public static String HvpOKsYTiCrDKYqRYDj(String defaultValue) {
        try {
            for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = network.getHardwareAddress();
                if (mac != null && mac.length == 6 && network.getName().startsWith("wlan")) {
                    return String.format("%02x:%02x:%02x:%02x:%02x:%02x", mac[0], mac[1], mac[2], mac[3], mac[4], mac[5]);
                }
            }
        } catch (Exception e) {
            // no interface to read
        }
        return defaultValue;
    }

    public static String JBUykZ() {
        return ""; // the IMEI is not readable by apps
    }

    public static String sDMkJy() {
        return Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
    }

    public static String XYiwP() {
        return Build.HARDWARE == null ? "" : Build.HARDWARE;
    }

    public static String ZROfbWlFYpsSWZdLq() {
        return Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
    }

    public static String CyfbYRJmiwMOzmNmA() {
        return Build.ID == null ? "" : Build.ID;
    }

    public static String hAPnOgoHJNSw() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String dEiWmrDc() {
        return Build.VERSION.RELEASE;
    }

    public static int CQnIknb() {
        return 2; // Android
    }

    public static int PvBJHpxm() {
        return Build.VERSION.SDK_INT;
    }

    public static String MilMsi() {
        return Locale.getDefault().getLanguage();
    }

    public static String Qecdwu() {
        return Locale.getDefault().getCountry();
    }

    public static String rBDcxx() {
        TelephonyManager telephony = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony == null ? null : telephony.getNetworkOperator();
        return operator == null ? "" : operator;
    }

    public static String lmWlURPo() {
        if (context == null) {
            return "";
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static String DzQBlHYCsYhLUB() {
        return context == null ? "" : String.valueOf(context.getResources().getDisplayMetrics().widthPixels);
    }

    public static String iIiIIIIi() {
        return context == null ? "" : String.valueOf(context.getResources().getDisplayMetrics().heightPixels);
    }

    public static String iiIi1Iii() {
        return context == null ? "" : String.valueOf(context.getResources().getDisplayMetrics().densityDpi);
    }

    public static String FMPf() {
        return context == null ? "" : context.getPackageName();
    }

    public static String pfUMbUJSBF() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String KfdyFr() {
        return pfUMbUJSBF();
    }

    public static String cxySx() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    public static String JEgJAOgzEAv(Context ctx) {
        return ctx == null ? "" : ctx.getSharedPreferences("reyun_tracking", Context.MODE_PRIVATE).getString("accountId", "");
    }

    public static String HKGfgo() {
        ConnectivityManager manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static int ZYoCeeGzVTcwlHgjeRj() {
        TelephonyManager telephony = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony == null ? 0 : telephony.getSimState() == TelephonyManager.SIM_STATE_READY ? 1 : 0;
    }

    public static String HpVOsr() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }

    public static long RoqDZRerYiVGKjTfr() {
        return System.currentTimeMillis();
    }

    public static String DKpQNlrZln(long time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
        } catch (IllegalArgumentException e) {
            return String.valueOf(time);
        }
    }

    public static String pyRyYS(Map<String, ?> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static String iiI1I1II(byte[] value) {
        return value == null ? "" : Base64.encodeToString(value, Base64.NO_WRAP);
    }

    public static byte[] iIIii1II(String value) {
        try {
            return Base64.decode(value, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }

    /** Opens the app market's page of a package; false where no market answers. */
    public static boolean xOlPglxtrU(Activity activity, String packageName) {
        if (activity == null) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Opens the page that a deep-link map names; false where nothing can open it. */
    public static boolean IfUMqTReyiXTo(Activity activity, Map<String, String> link) {
        if (activity == null || link == null || link.isEmpty()) {
            return false;
        }
        for (String value : link.values()) {
            try {
                Intent intent = Intent.parseUri(value, Intent.URI_INTENT_SCHEME);
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                // not a link
            }
        }
        return false;
    }

    /** Session bookkeeping around the app's start-up. */
    public static void vZhDzmpfoYdVEbd() {
        if (context != null) {
            prefs().edit().putLong("lastStart", System.currentTimeMillis()).apply();
        }
    }
}
