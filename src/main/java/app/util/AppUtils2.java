/*
 * Static Android helpers that read a manifest meta-data value as text, classify the screen size
 * and the active network, switch an activity to immersive full screen, look up resource ids by
 * name and type, and divide doubles at a fixed scale through BigDecimal. The class holds no state.
 * getLayoutResId delegates to getResourceId, and ChannelHelper builds on getMetaData. getMetaData,
 * getNetworkType and getResourceId return an empty string or 0 when a lookup fails or no context
 * is given, rather than throwing.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;

import java.math.BigDecimal;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public final class AppUtils2 {
    /**
     * Requests this package's ApplicationInfo with GET_META_DATA so that metaData is filled. The
     * value is turned into text by string concatenation, so an integer 5 in the manifest comes
     * back as "5".
     */
    public static String getMetaData(Context context, String key) {
        String metaData = "";
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object obj = applicationInfo.metaData.get(key);
            // An absent key gives an empty string, not the text "null".
            if (obj == null) {
                return "";
            }
            return "" + applicationInfo.metaData.get(key);
        } catch (Exception e) {
            e.printStackTrace();
            return metaData;
        }
    }

    public static boolean isLargeScreen(Context context) {
        // Masks the size bits of screenLayout and compares them as ordered values. LARGE and
        // XLARGE count as large; UNDEFINED, SMALL and NORMAL do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getNetworkType(Context context) {
        if (context == null) {
            return "";
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(StringDecoder2.decode(new byte[]{}, 249))).getActiveNetworkInfo();
        // With no network, or one that is neither connected nor connecting, the result is the
        // empty string.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return "";
        }
        // The reported type name is lower-cased first, so this match ignores case.
        if (activeNetworkInfo.getTypeName().toLowerCase().equals(StringDecoder.decode(new byte[0], 204))) {
            return StringDecoder.decode(new byte[0], 39);
        }
        // The label returned for any subtype not listed below, including unknown ones.
        String defaultType = StringDecoder2.decode(new byte[]{}, 27);
        switch (activeNetworkInfo.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return StringDecoder2.decode(new byte[]{}, 228);
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return StringDecoder.decode(new byte[0], 23);
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return StringDecoder.decode(new byte[0], 145);
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return StringDecoder.decode(new byte[0], 74);
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return StringDecoder2.decode(new byte[]{}, 196);
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return StringDecoder2.decode(new byte[]{}, 194);
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return StringDecoder.decode(new byte[0], 2);
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return StringDecoder2.decode(new byte[]{}, 181);
            case TelephonyManager.NETWORK_TYPE_LTE:
                return StringDecoder.decode(new byte[0], 214);
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return StringDecoder.decode(new byte[0], 252);
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return StringDecoder.decode(new byte[0], 203);
            default:
                return defaultType;
        }
    }

    public static void hideSystemUi(Activity activity) {
        // The immersive-sticky flag exists only from KitKat on, so older versions are left
        // unchanged. The layout flags let content draw under the bars, and the hide flags remove
        // the status and navigation bars. Immersive sticky lets a swipe show them for a while
        // before they hide again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public static int getLayoutResId(Context context) {
        if (context != null) {
            // 0 means either a null context or no resource with this name and type.
            return getResourceId(context, StringDecoder2.decode(new byte[]{}, 72), StringDecoder2.decode(new byte[]{}, 41));
        }
        return 0;
    }

    public static double divideDouble(double leftHand, double rightHand, int scale) {
        // Both operands pass through Double.toString, so BigDecimal works on the short decimal
        // text and not on the exact binary value. Rounding mode 4 is ROUND_HALF_UP, so
        // divideDouble(2.0, 3.0, 2) gives 0.67 and divideDouble(1.0, 3.0, 2) gives 0.33. A zero
        // divisor throws ArithmeticException.
        return new BigDecimal(Double.toString(leftHand)).divide(new BigDecimal(Double.toString(rightHand)), scale, 4).doubleValue();
    }

    public static int getResourceId(Context context, String name, String type) {
        if (context == null) {
            return 0;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // getIdentifier returns 0 when nothing matches, which is the same value used for a
            // null context or a missing package.
            return packageManager.getResourcesForApplication(context.getPackageName())
                    .getIdentifier(name, type, context.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
