/*
 * Gathers device details: a type string chosen by screen size, a MAC address, screen dimensions,
 * telephony identifiers, orientation and the secure settings ID. getMacAddress depends on
 * getLocalInetAddress to find the network interface whose hardware address it formats. Every other
 * method reads only the Context it is given. Most methods return a default on failure (empty
 * string, zero size, false or a decoded default), but getAndroidId passes through whatever the
 * platform returns.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import app.strings.StringDecoder;
import app.strings.StringResolver;

public final class DeviceInfo {

    public static String getNetworkType(Context context) {
        String type;
        // The choice depends only on AppUtils2.isLargeScreen, which picks one of two decoded
        // strings; no network state is read.
        if (AppUtils2.isLargeScreen(context))
            type = StringDecoder.decode(new byte[]{}, 153);
        else
            type = StringResolver.decode(new byte[]{}, 47);
        return type;
    }

    public static String getMacAddress() {
        // This default is returned when no interface is found. If getLocalInetAddress returns null
        // or the hardware address is null, the resulting NullPointerException is caught and this
        // default is kept.
        String mac = StringResolver.decode(new byte[]{}, 31);
        try {
            NetworkInterface net = NetworkInterface.getByInetAddress(getLocalInetAddress());

            byte[] adds = net.getHardwareAddress();
            StringBuilder macBuilder = new StringBuilder();
            for (int i = 0; i < adds.length; i++) {
                if (i != 0) {
                    macBuilder.append(':');
                }
                // Masking with 0xff maps the signed byte to 0–255, so byte -86 becomes 170 and
                // then "aa". Single digits get a leading "0", so 10 becomes "0a". After
                // upper-casing, the result looks like "AA:0A:...".
                String hex = Integer.toHexString(adds[i] & 0xff);
                if (hex.length() == 1) {
                    hex = 0 + hex;
                }
                macBuilder.append(hex);
            }
            mac = macBuilder.toString().toUpperCase();
        } catch (Exception e) {
        }
        return mac;
    }

    public static ScreenSize getScreenSize(Context context) {
        // The size stays 0x0 when a non-Activity context yields no WindowManager.
        ScreenSize size = new ScreenSize(0, 0);
        // For an Activity, the size is the window's visible display frame, which can be smaller
        // than the display. Other contexts use the full display metrics.
        if (context instanceof Activity) {
            Rect frame = new Rect();
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            size = new ScreenSize(frame.width(), frame.height());
        } else {
            WindowManager wm = (WindowManager) context.getSystemService(StringResolver.decode(new byte[]{}, 184));

            if (wm != null) {
                DisplayMetrics m = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(m);
                size = new ScreenSize(m.widthPixels, m.heightPixels);
            }
        }
        return size;
    }

    @SuppressLint("HardwareIds")
    public static String getImsi(Context context) {
        String imsi = "";
        // The subscriber ID is read only on API 28 and below; newer versions return the empty
        // string without checking anything.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, 199))
                    == PackageManager.PERMISSION_GRANTED) {
                try {
                    TelephonyManager iPhoneManager = (TelephonyManager) context
                            .getSystemService(StringResolver.decode(new byte[]{}, 13));
                    // A null subscriber ID leaves the empty default. An exception, such as a
                    // missing service, is printed and the empty string is returned.
                    if (iPhoneManager.getSubscriberId() != null)
                        imsi = iPhoneManager.getSubscriberId();
                } catch (Exception e) {
                    System.out.println(e.toString());
                }
            }
        }

        return imsi;
    }

    public static boolean isLandscape(Context ctx) {
        try {
            // Any exception, for example from a null context, yields false, and so does any
            // orientation other than landscape.
            return ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        } catch (Exception e) {
            return false;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // This may return null, and no fallback is applied here.
        return Settings.Secure.getString(context.getContentResolver(), StringResolver.decode(new byte[]{}, 89));
    }

    /**
     * Returns the first non-loopback address whose host address does not contain the filtered text,
     * or null if there is none.
     */
    public static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            Enumeration<NetworkInterface> enumerationNi = NetworkInterface.getNetworkInterfaces();
            while (enumerationNi.hasMoreElements()) {
                NetworkInterface networkInterface = enumerationNi.nextElement();
                Enumeration<InetAddress> enumerationAddress = networkInterface.getInetAddresses();
                while (enumerationAddress.hasMoreElements()) {
                    InetAddress inetAddress = enumerationAddress.nextElement();
                    // Each rejected address resets ip to null, so after an interface's addresses
                    // run out, a non-null ip means a match was found and the outer loop can stop.
                    ip = inetAddress;
                    if (!ip.isLoopbackAddress() && !ip.getHostAddress().contains(
                            StringDecoder.decode(new byte[]{}, 200))) {
                        // This break leaves ip set, which the check below turns into a break of
                        // the outer loop.
                        break;
                    } else {
                        ip = null;
                    }
                }
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            // If the interfaces cannot be listed, the method returns null.
            e.printStackTrace();
        }
        return ip;
    }

    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        String imei = "";
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            // Without the permission the method returns early with the empty string. On API above
            // 28 this whole block is skipped.
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, 148))
                    != PackageManager.PERMISSION_GRANTED) {
                return imei;
            }

            try {
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(StringResolver.decode(new byte[]{}, 82));
                // This value is read again below: before O it comes from the same getDeviceId
                // call, and from O on it is replaced by getImei or, if that is null, getMeid.
                if (telephonyManager.getDeviceId() != null) {
                    imei = telephonyManager.getDeviceId();
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    if (telephonyManager.getDeviceId() != null) {
                        imei = telephonyManager.getDeviceId();
                    }
                } else {
                    // If both getImei and getMeid return null, imei becomes null, so on O through
                    // P a caller can get null instead of the empty default.
                    imei = telephonyManager.getImei() != null ? telephonyManager.getImei()
                            : telephonyManager.getMeid();
                }
            } catch (Exception ignored) {
            }
        }
        return imei;
    }


}
