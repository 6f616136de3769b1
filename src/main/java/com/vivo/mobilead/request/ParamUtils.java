/*
 * Builds query strings and fills parameter maps for requests. appendParams folds each map entry
 * into a url through appendParam. appendParam encodes one pair with buildParam; when a value holds
 * a separator, it splits off the extra pairs with parseParams and calls back into appendParams, so
 * the two methods can recurse. putDeviceInfo fills a caller's map with platform, screen, app,
 * identifier and fixed SDK values. filterParams copies a chosen subset of keys out of such a map.
 */
package com.vivo.mobilead.request;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.AdSdkManager;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.DeviceManager;
import com.vivo.mobilead.util.RomUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParamUtils {

    /**
     * Starts empty, and getKeys hands out this same array instance.
     */
    private static String[] keys = {
            
    };

    /**
     * Returns url unchanged when url or params is null; entries with a null name are skipped, and
     * entries are appended in the map's iteration order, which a HashMap does not fix.
     */
    public static String appendParams(String url, Map<String, String> params) {
        if (url != null && params != null) {
            Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();

            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                String name = entry.getKey();
                String value = entry.getValue();
                if (name != null) {
                    url = appendParam(url, name, value);
                }
            }
            // When the built url lacks one decoded token, the first match of a decoded pattern is
            // replaced; replaceFirst treats its first argument as a regular expression.
            return url.contains(StringDecoder.decode(new byte[]{}, 209)) ? url : url.replaceFirst(StringDecoder2.decode(new byte[]{}, 76), StringDecoder2.decode(new byte[]{}, 214));
        } else {
            return url;
        }
    }

    /**
     * Result is url, a decoded separator, the encoded name, a second decoded separator, then the
     * value; if encoding throws, the trace is printed and the raw text is used.
     */
    private static String buildParam(String url, String name, String value) {
        if (name == null) {
            return url;
        } else {
            try {
                name = URLEncoder.encode(name, StringDecoder.decode(new byte[]{}, 45));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (value != null) {
                try {
                    value = URLEncoder.encode(value, StringDecoder.decode(new byte[]{}, 110));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A null value is concatenated as the literal text "null".
            return url + StringDecoder2.decode(new byte[]{}, 212) + name + StringDecoder2.decode(new byte[]{}, 134) + value;
        }
    }

    /**
     * Always returns a map, never null: empty for null or blank input, otherwise group 1 of each
     * match as key and group 2 as value, with a later duplicate key overwriting an earlier one.
     */
    private static Map<String, String> parseParams(String paramStr) {
        Map map = new HashMap();
        if (paramStr != null && paramStr.trim().length() > 0) {
            Pattern pattern = Pattern.compile(StringDecoder2.decode(new byte[]{}, 127));
            Matcher matcher = pattern.matcher(paramStr);

            while (matcher.find()) {
                map.put(matcher.group(1), matcher.group(2));
            }

            return map;
        } else {
            return map;
        }
    }

    /**
     * An empty name leaves url untouched, and a null or blank value goes straight to buildParam.
     * Otherwise the value is split on a decoded pattern; with a single piece the whole value is
     * used as is.
     */
    public static String appendParam(String url, String name, String value) {
        if (TextUtils.isEmpty(name)) {
            return url;
        } else {
            String url2 = url;
            String[] valueArray = null;
            if (value == null || value.trim().length() <= 0) {
                return buildParam(url2, name, value);
            }
            valueArray = value.split(StringDecoder.decode(new byte[]{}, 128));
            // With more than one piece, the first piece becomes this name's value and the text
            // from one character past it is parsed into pairs; for example, a first piece of 3
            // characters sends value.substring(4) to parseParams.
            return valueArray != null && valueArray.length > 1 ? appendParams(buildParam(url, name, valueArray[0]), parseParams(value.substring(valueArray[0].length() + 1))) : buildParam(url2, name, value);
        }
    }

    /**
     * A null map is ignored. Keys are decoded strings; most values pass through urlEncode, but
     * some, such as the product name, density, operator, package and version data, udid, vaid and
     * aaid, are put as returned.
     */
    public static void putDeviceInfo(Map<String, String> params) {
        if (params == null) {
            return;
        } else {
            // The first failure stops filling in the remaining parameters.
            try {
                params.put(StringDecoder2.decode(new byte[]{}, 236), urlEncode(Build.VERSION.RELEASE));
                params.put(StringDecoder.decode(new byte[]{}, 233), urlEncode(String.valueOf(Build.VERSION.SDK_INT)));
                params.put(StringDecoder.decode(new byte[]{}, 176), urlEncode(String.valueOf(Build.MANUFACTURER)));
                params.put(StringDecoder2.decode(new byte[]{}, 52), urlEncode(String.valueOf(System.currentTimeMillis())));
                params.put(StringDecoder2.decode(new byte[]{}, 180), SystemUtils.getProductName());

                // With no context, the screen, language, network, user agent, operator, installer,
                // country and package values are all left out.
                Context context = AdSdkManager.getInstance().getContext();
                if (context != null) {
                    params.put(StringDecoder.decode(new byte[]{}, 237), urlEncode(String.valueOf(DeviceInfo.getInstance(context).getScreenWidth())));
                    params.put(StringDecoder2.decode(new byte[]{}, 16), urlEncode(String.valueOf(DeviceInfo.getInstance(context).getScreenHeight())));
                    params.put(StringDecoder.decode(new byte[]{}, 250), urlEncode(DeviceInfo.getInstance(context).getLanguage()));
                    params.put(StringDecoder2.decode(new byte[]{}, 130), String.valueOf(DeviceInfo.getInstance(context).getScreenDensity()));
                    params.put(StringDecoder2.decode(new byte[]{}, 52), String.valueOf(DeviceInfo.getInstance(context).getBatteryLevel()));
                    params.put(StringDecoder.decode(new byte[]{}, 62), urlEncode(String.valueOf(DeviceManager.getInstance().getNetworkType())));
                    params.put(StringDecoder.decode(new byte[]{}, 197), urlEncode(DeviceInfo.getInstance(context).getUserAgent()));
                    params.put(StringDecoder.decode(new byte[]{}, 35), DeviceManager.getInstance().getOperator());
                    String installerPackageName = DeviceInfo.getInstance(context).getInstallerPackageName();
                    if (!TextUtils.isEmpty(installerPackageName)) {
                        params.put(StringDecoder.decode(new byte[]{}, 111), urlEncode(installerPackageName));
                    }

                    String country = DeviceManager.getInstance().getCountry();
                    if (!TextUtils.isEmpty(country)) {
                        params.put(StringDecoder2.decode(new byte[]{}, 7), urlEncode(country));
                    }

                    params.put(StringDecoder.decode(new byte[]{}, 97), DeviceInfo.getInstance(context).getPackageName());
                    params.put(StringDecoder.decode(new byte[]{}, 6), String.valueOf(DeviceInfo.getInstance(context).getVersionCode()));
                    params.put(StringDecoder.decode(new byte[]{}, 152), String.valueOf(DeviceInfo.getInstance(context).getTargetSdkVersion()));
                    params.put(StringDecoder2.decode(new byte[]{}, 124), DeviceInfo.getInstance(context).getVersionName());
                }

                // Fixed values that do not depend on the device or context.
                params.put(StringDecoder2.decode(new byte[]{}, 154), String.valueOf(5852));
                params.put(StringDecoder2.decode(new byte[]{}, 120), StringDecoder2.decode(new byte[]{}, 201));

                params.put(StringDecoder.decode(new byte[]{}, 43), String.valueOf(3));
                params.put(StringDecoder.decode(new byte[]{}, 34), StringDecoder.decode(new byte[]{}, 92));

                params.put(StringDecoder2.decode(new byte[]{}, 10), urlEncode(String.valueOf(AdSdkManager.getInstance().getAppId())));

                // Starts empty, so without a context the fallback below always runs.
                String imei = "";
                if (context != null) {
                    imei = DeviceManager.getInstance().getImei();
                }

                // An empty value, or one equal to a decoded marker, is replaced by the
                // ConfigManager value; only in that case, and only with a context, is a permission
                // check recorded as well.
                if (TextUtils.isEmpty(imei) || StringDecoder2.decode(new byte[]{}, 144).equals(imei)) {
                    imei = ConfigManager.getInstance().getImei();
                    if (context != null) {
                        boolean flag;
                        // checkSelfPermission exists from API 23 (M); older releases check against
                        // this process's pid and uid instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            flag = context.checkSelfPermission(StringDecoder.decode(new byte[]{}, 238)) == PackageManager.PERMISSION_GRANTED;
                        } else {
                            flag = context.checkPermission(StringDecoder.decode(new byte[]{}, 125), Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
                        }

                        // Permission state is sent as 1 (granted) or 0.
                        params.put(StringDecoder.decode(new byte[]{}, 144), String.valueOf(flag ? 1 : 0));
                    }
                }

                // Put whether it came from the device or from the fallback.
                params.put(StringDecoder.decode(new byte[]{}, 38), urlEncode(imei));

                params.put(StringDecoder2.decode(new byte[]{}, 175), urlEncode(DeviceManager.getInstance().getAndroidId()));
                if (!TextUtils.isEmpty(String.valueOf(RomUtils.getRomVersion()))) {
                    params.put(StringDecoder2.decode(new byte[]{}, 222), String.valueOf(RomUtils.getRomVersion()));
                }

                // udid and oaid are only added when non-empty.
                String udid = DeviceManager.getInstance().getUdid();
                if (!TextUtils.isEmpty(udid)) {
                    params.put(StringDecoder.decode(new byte[]{}, 134), udid);
                }

                String oaid = DeviceManager.getInstance().getOaid();
                if (!TextUtils.isEmpty(oaid)) {
                    params.put(StringDecoder.decode(new byte[]{}, 136), urlEncode(oaid));
                    // Tracking state is only sent along with a non-empty oaid and an available
                    // context.
                    if (context != null) {
                        params.put(StringDecoder2.decode(new byte[]{}, 161), String.valueOf(DeviceInfo.getInstance(context).getAdTrackingState()));
                    }
                }

                // These last four are put without checking for empty values.
                params.put(StringDecoder2.decode(new byte[]{}, 33), DeviceManager.getInstance().getVaid());
                params.put(StringDecoder.decode(new byte[]{}, 131), DeviceManager.getInstance().getAaid());
                params.put(StringDecoder2.decode(new byte[]{}, 193), String.valueOf(DeviceManager.getInstance().getDeviceState()));
                params.put(StringDecoder2.decode(new byte[]{}, 30), String.valueOf(DeviceManager.getInstance().getDeviceFlags()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The charset name is decoded; if encoding throws, the original text is returned unchanged.
     */
    private static String urlEncode(String content) {
        try {
            return URLEncoder.encode(content, StringDecoder2.decode(new byte[]{}, 22));
        } catch (Exception e) {
            return content;
        }
    }

    /**
     * Always returns a new map, never null. Only keys present in the origin are copied, including
     * keys mapped to null, and repeated filter entries just put the same value again; for example,
     * an origin of {a=1, b=2} with filters [b, c] gives {b=2}.
     */
    public static Map<String, String> filterParams(Map<String, String> originParams, String[] filters) {
        Map<String, String> params = new HashMap();
        if (originParams != null && !originParams.isEmpty() && filters != null && filters.length > 0) {
            String[] filterArray = filters;
            int count = filters.length;

            for (int i = 0; i < count; ++i) {
                String key = filterArray[i];
                if (originParams.containsKey(key)) {
                    params.put(key, originParams.get(key));
                }
            }
        }

        return params;
    }

    /**
     * Returns the shared array itself rather than a copy.
     */
    public static String[] getKeys() {
        return keys;
    }
}
