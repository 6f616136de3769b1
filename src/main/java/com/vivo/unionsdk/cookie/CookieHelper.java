/*
 * Moves data between WebView cookies and the SDK. It reads cookie strings from CookieManager into
 * key/value maps to fill PluginInfo and AccountCredentials, and it writes device, app and account
 * fields back as cookies for addresses that UrlChecker allows. Writes flow from setDeviceCookies
 * or syncAccountCookie through buildDeviceParams, which gathers encoded identifiers and appends a
 * ParamSigner signature, into setCookies, which issues one setCookie call per entry.
 * setDeviceCookies calls syncAccountCookie first and builds account-free device fields only when
 * that call returns false. All state lives in the process-wide CookieManager; the class holds none
 * of its own.
 */
package com.vivo.unionsdk.cookie;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.core.PluginInfo;
import com.vivo.unionsdk.AppConfig;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.pay.AccountCredentials;
import com.vivo.unionsdk.utils.AppUtils;
import com.vivo.unionsdk.utils.DeviceIdUtils;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.MiitHelper;
import com.vivo.unionsdk.utils.ParamUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CookieHelper {
    /**
     * Reads the cookies stored for url and copies five of their values into a new PluginInfo. Any
     * key absent from the cookie leaves that field null. Four of the values, not productId, are
     * first joined into one log line.
     */
    public static PluginInfo parseSdkCookie(String url) {
        Map params = parseCookieMap(url);
        String vpos = (String) params.get(StringDecoder.decode(new byte[]{}, 241));
        String buyOpType = (String) params.get(StringDecoder2.decode(new byte[]{}, 254));
        String subjectId = (String) params.get(StringDecoder2.decode(new byte[]{}, 222));
        String sign = (String) params.get(StringDecoder.decode(new byte[]{}, 211));
        String productId = (String) params.get(StringDecoder.decode(new byte[]{}, 130));
        StringBuilder sb = new StringBuilder(StringDecoder2.decode(new byte[]{}, 136));
        sb.append(subjectId).append(StringDecoder.decode(new byte[]{}, 95)).append(buyOpType).append(StringDecoder.decode(new byte[]{}, 210)).append(sign).append(StringDecoder.decode(new byte[]{}, 25)).append(vpos);
        Logger.i(StringDecoder.decode(new byte[]{}, 65), sb.toString());
        PluginInfo basePluginInfo = new PluginInfo();
        basePluginInfo.setSign(sign);
        basePluginInfo.setSubjectId(subjectId);
        basePluginInfo.setBuyOpType(buyOpType);
        basePluginInfo.setVpos(vpos);
        basePluginInfo.setProductId(productId);
        return basePluginInfo;
    }

    /**
     * Does nothing unless context is non-null and UrlChecker allows url. When syncAccountCookie
     * succeeds, it has already written the device and account fields, so newCookies stays an empty
     * map and only the fields below are added. Otherwise buildDeviceParams supplies the device
     * fields with a null account and ssoid. A later put with a key already in the map replaces the
     * earlier value.
     */
    public static void setDeviceCookies(Context context, String url) {
        if (context != null && UrlChecker.isAllowedUrl(url)) {
            Map newCookies = new HashMap();
            if (!syncAccountCookie(context, url)) {
                newCookies = buildDeviceParams(context, null, null);
            }
            newCookies.put(StringDecoder2.decode(new byte[]{}, 241), String.valueOf(Build.VERSION.SDK_INT));
            newCookies.put(StringDecoder2.decode(new byte[]{}, 131), Build.VERSION.RELEASE);
            newCookies.put(StringDecoder.decode(new byte[]{}, 19), context.getPackageName());
            // An extra value is copied from the url's query only when url contains the decoded
            // marker and the parsed parameters hold the decoded key; otherwise no entry is added
            // here.
            if (!TextUtils.isEmpty(url) && url.contains(StringDecoder.decode(new byte[]{}, 252))) {
                Map urlParams = ParamUtils.parseParams(url);
                if (urlParams != null && urlParams.containsKey(StringDecoder2.decode(new byte[]{}, 169))) {
                    newCookies.put(StringDecoder.decode(new byte[]{}, 177), urlParams.get(StringDecoder.decode(new byte[]{}, 46)));
                }
            }
            newCookies.put(StringDecoder.decode(new byte[]{}, 252), String.valueOf(0));
            newCookies.put(StringDecoder.decode(new byte[]{}, 181), AppUtils.getAppInfo(context));
            newCookies.put(StringDecoder2.decode(new byte[]{}, 188), ChannelInfoManager.getInstance().getChannelInfo());
            newCookies.put(StringDecoder.decode(new byte[]{}, 210), AppUtils.isFlagEnabled() ? StringDecoder2.decode(new byte[]{}, 187) : StringDecoder.decode(new byte[]{}, 26));
            newCookies.put(StringDecoder.decode(new byte[]{}, 207), StringDecoder.decode(new byte[]{}, 126));
            // These cookies go to a fixed address from StringDecoder, not to url, so every allowed
            // url writes to the same place.
            setCookies(StringDecoder.decode(new byte[]{}, 54), newCookies);
        }
    }

    /**
     * Returns the raw cookie text that CookieManager keeps for url, or null when none is stored.
     */
    public static String getCookie(String url) {
        return CookieManager.getInstance().getCookie(url);
    }

    /**
     * Splits the cookie text on one decoded separator into entries, then splits each entry on
     * another into key and value. Only entries that split into exactly two pieces are kept, so a
     * value that itself contains the inner separator gives three pieces and is dropped. Keys are
     * trimmed but values are not, and a repeated key keeps its last value. Empty or null cookie
     * text gives an empty map.
     */
    private static Map parseCookieMap(String url) {
        String cookie = CookieManager.getInstance().getCookie(url);
        Map cookieMap = new HashMap();
        if (TextUtils.isEmpty(cookie)) {
            return cookieMap;
        }
        for (String entry : cookie.split(StringDecoder2.decode(new byte[]{}, 166))) {
            if (!TextUtils.isEmpty(entry)) {
                String[] kvs = entry.split(StringDecoder.decode(new byte[]{}, 128));
                if (kvs.length == 2) {
                    cookieMap.put(kvs[0].trim(), kvs[1]);
                }
            }
        }
        return cookieMap;
    }

    /**
     * The map is rebuilt from CookieManager on each call, and any of the three keys missing from
     * the cookie gives a null field in the returned credentials.
     */
    public static AccountCredentials parseAccountCookie(String url) {
        Map params = parseCookieMap(url);
        String ssoid = (String) params.get(StringDecoder.decode(new byte[]{}, 37));
        String authToken = (String) params.get(StringDecoder.decode(new byte[]{}, 70));
        return new AccountCredentials(ssoid, authToken, (String) params.get(StringDecoder2.decode(new byte[]{}, 152)));
    }

    /**
     * Every identifier passes through AppConfig.encode before it is stored. The milliseconds since
     * boot from elapsedRealtime make the contents differ between calls. The signature step must
     * stay last: ParamSigner sees only the values present when it runs, so a field added after it
     * would not be covered.
     */
    private static HashMap buildDeviceParams(Context context, String accountId, String ssoid) {
        HashMap headParams = new HashMap();
        putDeviceIds(headParams, context);
        headParams.put(StringDecoder.decode(new byte[]{}, 116), AppConfig.encode(DeviceIdUtils.getImei()));
        headParams.put(StringDecoder2.decode(new byte[]{}, 191), AppConfig.encode(DeviceIdUtils.getAndroidId()));
        headParams.put(StringDecoder.decode(new byte[]{}, 125), AppConfig.encode(ssoid));
        headParams.put(StringDecoder.decode(new byte[]{}, 236), AppConfig.encode(accountId));
        headParams.put(StringDecoder2.decode(new byte[]{}, 130), AppConfig.encode(String.valueOf(SystemClock.elapsedRealtime())));
        // Signature over all parameters collected so far
        headParams.put(StringDecoder2.decode(new byte[]{}, 219), ParamSigner.buildSignedQuery(context, headParams));
        return headParams;
    }

    /**
     * On API 21 and later, removeAllCookies is called with no callback; older releases use
     * removeAllCookie. flush then asks CookieManager to persist the emptied store.
     */
    @TargetApi(21)
    public static void clearCookies() {
        CookieManager instance = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            instance.removeAllCookies(null);
        } else {
            instance.removeAllCookie();
        }
        instance.flush();
    }

    /**
     * Skips a null url and a null or empty map. Cookie acceptance is switched on before writing.
     * Each entry becomes its own setCookie call, built as key, a decoded separator, value and a
     * decoded suffix, in HashMap iteration order.
     */
    private static void setCookies(String url, Map cookies) {
        if (url != null && cookies != null && cookies.size() > 0) {
            CookieManager instance = CookieManager.getInstance();
            instance.setAcceptCookie(true);
            for (Map.Entry cookie : (Set<Map.Entry>) cookies.entrySet()) {
                String key = (String) cookie.getKey();
                String value = (String) cookie.getValue();
                instance.setCookie(url, key + StringDecoder2.decode(new byte[]{}, 43) + value + StringDecoder2.decode(new byte[]{}, 161));
            }
        }
    }

    /**
     * Only on API 28 (P) and later are the three MIIT identifiers added, encoded, or as empty
     * strings when DeviceIdUtils returns no info. Separately, a further OAID value is added when
     * the default shared preferences hold true for the decoded flag key; a missing flag counts as
     * false.
     */
    private static void putDeviceIds(HashMap<String, String> headParams, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            MiitHelper.MiitIdInfo miitIdInfo = DeviceIdUtils.getMiitIdInfo(context);
            if (miitIdInfo != null) {
                headParams.put(StringDecoder.decode(new byte[]{}, 191), AppConfig.encode(miitIdInfo.getOaid()));
                headParams.put(StringDecoder2.decode(new byte[]{}, 92), AppConfig.encode(miitIdInfo.getVaid()));
                headParams.put(StringDecoder.decode(new byte[]{}, 201), AppConfig.encode(miitIdInfo.getAaid()));
            } else {
                headParams.put(StringDecoder2.decode(new byte[]{}, 122), "");
                headParams.put(StringDecoder.decode(new byte[]{}, 94), "");
                headParams.put(StringDecoder.decode(new byte[]{}, 121), "");
            }
        }
        if (context != null && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(StringDecoder.decode(new byte[]{}, 227), false)) {
            headParams.put(StringDecoder2.decode(new byte[]{}, 197), AppConfig.encode(DeviceIdUtils.getOaid(context)));
        }
    }

    /**
     * Returns false and writes nothing when context is null, url is not allowed, or no cookie is
     * stored for it. Otherwise it scans the cookie for two keys, leaving either as an empty string
     * when absent. It then writes the device params and returns true, so a cookie holding neither
     * key still gives true, with empty account fields.
     */
    public static boolean syncAccountCookie(Context context, String url) {
        if (context == null || !UrlChecker.isAllowedUrl(url)) {
            return false;
        }
        String cookie = CookieManager.getInstance().getCookie(url);
        if (TextUtils.isEmpty(cookie)) {
            return false;
        }
        String ssoid = "", accountId = "";
        for (String entry : cookie.split(StringDecoder2.decode(new byte[]{}, 219))) {
            if (!TextUtils.isEmpty(entry)) {
                String[] kvs = entry.split(StringDecoder2.decode(new byte[]{}, 29));
                if (kvs.length == 2) {
                    if (TextUtils.equals(kvs[0].trim(), StringDecoder2.decode(new byte[]{}, 183))) {
                        accountId = kvs[1];
                    } else if (TextUtils.equals(kvs[0].trim(), StringDecoder.decode(new byte[]{}, 154))) {
                        ssoid = kvs[1];
                    }
                }
            }
        }
        // When url contains the decoded marker, the write target switches to a fixed decoded
        // address; the cookie above was still read from the original url.
        if (url.contains(StringDecoder.decode(new byte[]{}, 32))) {
            url = StringDecoder2.decode(new byte[]{}, 57);
        }
        setCookies(url, buildDeviceParams(context, accountId, ssoid));
        return true;
    }

    // The login page hands either its cookie text or the address whose cookies hold the login (an allowed one only).
    public static String extractCookie(String cookie) {
        // Text without "://", including null or empty text, comes back unchanged, while a rejected
        // address gives null rather than its cookies.
        if (!TextUtils.isEmpty(cookie) && cookie.contains("://")) {
            return UrlChecker.isAllowedUrl(cookie) ? CookieManager.getInstance().getCookie(cookie) : null;
        }
        return cookie;
    }
}
