/*
 * Network helpers: a mobile network type string with an extra check that can report LTE as 10013,
 * a manual HTTP redirect follower, and a connectivity test. The redirect follower carries timeouts
 * and request headers across hops and reports redirect counts as events. Settings come from
 * GDTADManager's getSM() integers, each with a default when unset. Failures in Android calls are
 * mostly swallowed, so callers get null, false or the passed default.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.stat.EventDispatcher;
import com.qq.e.comm.plugin.stat.ParamBuilder;

import app.strings.PrimaryStringDecoder;
import app.strings.SecondaryStringDecoder;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class NetworkUtil {
    /**
     * Returns 10013 only when the device status reports phone-state permission and the service
     * state's toString() text passes isServiceStateRestricted. Every other path, including any
     * Throwable, returns defaultValue unchanged, e.g. 13 stays 13.
     */
    private static int resolveNetworkType(Context context, int defaultValue) {
        int NETWORK_TYPE_SA = 10013;
        if (GDTADManager.getInstance().getDeviceStatus().hasReadPhoneStatePermission()) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(
                        PrimaryStringDecoder.decode(new byte[]{}, 12));
                int subId = getDefaultDataSubId();
                ServiceState serviceState = null;
                // With a valid data subscription, this first tries a declared TelephonyManager
                // method taking an int, found by reflection and made accessible. If that throws or
                // yields null, it falls back to the default getServiceState().
                if (subId != -1) {
                    try {
                        Method getServiceState = TelephonyManager.class
                                                     .getDeclaredMethod(
                                                             PrimaryStringDecoder.decode(
                                                                     new byte[]{},
                                                                     250), int.class);
                        getServiceState.setAccessible(true);
                        serviceState = (ServiceState) getServiceState
                                                              .invoke(tm, subId);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (serviceState == null) {
                        serviceState = tm.getServiceState();
                    }
                } else {
                    serviceState = tm.getServiceState();
                }
                if (serviceState != null) {
                    String state = serviceState.toString();
                    if (isServiceStateRestricted(state)) {
                        return NETWORK_TYPE_SA;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }

    /**
     * Returns null unless the active network is mobile; any Exception, such as from a null
     * ConnectivityManager, also yields null.
     */
    public static String getNetworkTypeString() {
        Context ctx = GDTADManager.getInstance().getAppContext();
        String networkTypeString = null;
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) ctx.getSystemService(PrimaryStringDecoder.decode(new byte[]{},
                            73));
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                TelephonyManager telephonyManager =
                        (TelephonyManager) ctx.getSystemService(
                                SecondaryStringDecoder.decode(new byte[]{}, 44));
                int networkType = telephonyManager.getNetworkType();
                // NETWORK_TYPE_UNKNOWN (0) is replaced by the NetworkInfo subtype so a usable code
                // is still reported.
                if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                    networkType = info.getSubtype();
                }

                if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                    // Only LTE (13) on Android Q or later, with the setting (default 1) equal to
                    // 1, goes through resolveNetworkType. For example, LTE with a matching service
                    // state gives "10013"; otherwise the result is "13".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && GDTADManager
                                                               .getInstance()
                                                               .getSM()
                                                               .getInteger(
                                                                       PrimaryStringDecoder
                                                                               .decode(
                                                                                       new
                                                                                               byte[]{},
                                                                                       162),
                                                                       1) == 1) {
                        networkTypeString = String.valueOf(
                                resolveNetworkType(ctx, networkType));
                    } else {
                        networkTypeString = "" + networkType;
                    }
                } else {
                    networkTypeString = "" + networkType;
                }
            }
        } catch (Exception e) {
        }
        return networkTypeString;
    }

    public static HttpURLConnection followRedirects(HttpURLConnection conn)
            throws IOException {
        HttpURLConnection rurl = conn;
        int redirectCount = 0;
        if (rurl != null) {
            // mr defaults to 3. With mr 3, three redirects in a row take redirectCount to 3 and
            // the method throws; a 200 after one redirect breaks the loop with redirectCount 1.
            int mr = GDTADManager.getInstance().getSM().getInteger(
                    PrimaryStringDecoder.decode(new
                            byte[]{}, 127), 3);
            int to = rurl.getConnectTimeout();
            int rot = rurl.getReadTimeout();
            // Timeouts and headers are captured before the first connect(), because
            // getRequestProperties() throws IllegalStateException once connected. Each new
            // connection starts with default timeouts and no headers.
            Map<String, List<String>> hs = rurl.getRequestProperties();
            while (redirectCount < mr) {
                rurl.connect();
                int responseCode;
                try {
                    responseCode = rurl.getResponseCode();
                } catch (IndexOutOfBoundsException ex) {
                    // Wrapped so callers of this method only handle IOException.
                    throw new IOException(ex.getMessage());
                }
                if (!isRedirectCode(responseCode)) {
                    break;
                }
                String rloc = rurl.getHeaderField(
                        PrimaryStringDecoder.decode(new byte[]{},
                                83));
                // The header value is resolved against the current URL, so both absolute and
                // relative targets work; the old connection is disconnected before the next one
                // opens.
                rurl.disconnect();
                rurl = (HttpURLConnection) new URL(rurl.getURL(), rloc).openConnection();
                rurl.setConnectTimeout(to);
                rurl.setReadTimeout(rot);
                if (hs != null) {
                    for (Map.Entry<String, List<String>> entry : hs
                                                                         .entrySet()) {
                        String key = entry.getKey();
                        List<String> values = entry.getValue();
                        if (values != null && !values.isEmpty()) {
                            for (String header : values) {
                                rurl.addRequestProperty(key, header);
                            }

                        }
                    }

                }
                redirectCount++;
            }
            // Reaching the limit reports event 100322 with mr and throws, naming the last URL
            // opened, which was never connected; with mr 0 this throws before any request.
            if (redirectCount == mr) {
                EventDispatcher.report(100322, null, mr);
                throw new IOException(
                        PrimaryStringDecoder.decode(new byte[]{},
                                103) + mr + SecondaryStringDecoder.decode(new byte[]{},
                                85) + rurl.getURL());
            }
            // A chain with at least one hop reports event 100342 with the hop count and the
            // original and final URLs.
            if (redirectCount > 0) {
                ParamBuilder params = new ParamBuilder();
                params.put(SecondaryStringDecoder.decode(new byte[]{}, 135),
                        conn.getURL().toString());
                params.put(SecondaryStringDecoder.decode(new byte[]{}, 235),
                        rurl.getURL().toString());
                EventDispatcher.reportWithParams(100342, null, redirectCount, params);
            }
        }
        return rurl;
    }

    public static boolean isRedirectCode(int code) {
        // Only 302, 301 and 303 count; 307 and 308 responses go back to the caller unfollowed.
        return code == HttpURLConnection.HTTP_MOVED_TEMP || code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_SEE_OTHER;
    }

    public static boolean isNetworkConnected(Context context) {
        boolean isConnected = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                    SecondaryStringDecoder.decode(new byte[]{}, 69));
            if (cm != null) {
                try {
                    NetworkInfo active = cm.getActiveNetworkInfo();
                    // Needs a non-null active network that is both isConnected() and in state
                    // CONNECTED; a null context, a missing service or any Throwable gives false.
                    isConnected =
                            active != null && active.isConnected() && active.getState() ==
                            NetworkInfo.State.CONNECTED;
                } catch (Throwable e) {
                }
            }
        }
        return isConnected;
    }

    private static boolean isServiceStateRestricted(String state) {
        // True only for a non-empty string containing either of two decoded substrings; null or
        // empty input gives false.
        return !TextUtils.isEmpty(state) && (state.contains(
                SecondaryStringDecoder.decode(new byte[]{},
                        170)) || state.contains(
                PrimaryStringDecoder.decode(new byte[]{}, 121)));
    }

    private static int getDefaultDataSubId() {
        // getDefaultDataSubscriptionId needs API 24 (N). Before that, -1 is returned, the same
        // value as SubscriptionManager.INVALID_SUBSCRIPTION_ID, which resolveNetworkType treats as
        // no subscription.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return -1;
        }
        return SubscriptionManager.getDefaultDataSubscriptionId();
    }

}
