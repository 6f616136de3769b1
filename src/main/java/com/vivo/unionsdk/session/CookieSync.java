/*
 * Copies an account's SDK-held cookies into the WebView cookie store, and saves cookies for an
 * account. The single instance is reached through getInstance, which also records the application
 * context that the other methods pass to DeviceUtils. getInstance must therefore run before
 * getDeviceId, syncCookies or setAccountCookie. syncCookies works out an account name from the
 * parsed SDK cookie, fetches that account's cookie string, splits it with parseCookieString and
 * writes each pair into CookieManager.
 */
package com.vivo.unionsdk.session;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.core.PluginInfo;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.utils.DeviceUtils;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;
import java.util.Map;

public class CookieSync {
    /**
     * Overwritten on every getInstance call with the caller's application context, and null until
     * the first call.
     */
    private static Context appContext;

    private CookieSync() {
    }

    public static CookieSync getInstance(Context context) {
        CookieSync.appContext = context.getApplicationContext();
        return Holder.getInstance();
    }

    /**
     * Splits the input on one separator into pairs, then splits each pair on another. A pair that
     * does not yield exactly two parts is dropped. Keys are trimmed but values are not, and a
     * repeated key keeps its last value. Null or empty input gives an empty map.
     */
    private static Map<String, String> parseCookieString(String raw) {
        HashMap<String, String> cookies = new HashMap<>();
        if (TextUtils.isEmpty(raw)) {
            return cookies;
        }
        for (String pair : raw.split(StringDecoder.decode(new byte[]{}, 237))) {
            if (!TextUtils.isEmpty(pair)) {
                String[] keyValue = pair.split(StringDecoder2.decode(new byte[]{}, 173));
                if (keyValue.length == 2) {
                    cookies.put(keyValue[0].trim(), keyValue[1]);
                }
            }
        }
        return cookies;
    }

    public String getDeviceId() {
        return DeviceUtils.getDeviceId(appContext);
    }

    public void syncCookies(CookieSyncCallback callback) {
        // With no callback there is nobody to notify, so no work is done.
        if (callback == null) return;

        PluginInfo info = CookieHelper.parseSdkCookie(StringDecoder.decode(new byte[]{}, 37));
        String accountName = null;
        // When the parsed cookie has no display name, the device id stands in as the account name
        // and is reported to AccountManager. When nothing was parsed, the name stays null.
        if (info != null) {
            accountName = info.getDisplayName();
            if (TextUtils.isEmpty(accountName)) {
                accountName = DeviceUtils.getDeviceId(appContext);
                Logger.log(StringDecoder2.decode(new byte[]{}, 79), StringDecoder.decode(new byte[]{}, 178) + accountName);
                AccountManager.getInstance().reportAccountName(accountName);
            }
        }

        // With no account to sync for, the callback fires at once.
        if (TextUtils.isEmpty(accountName)) {
            Logger.log(StringDecoder.decode(new byte[]{}, 35), StringDecoder2.decode(new byte[]{}, 123));
            callback.onSynced();
            return;
        }

        try {
            String cookies = DeviceUtils.fetchCookies(appContext, accountName);
            if (!TextUtils.isEmpty(cookies)) {
                CookieManager manager = CookieManager.getInstance();
                manager.setAcceptCookie(true);
                for (Map.Entry<String, String> entry : parseCookieString(cookies).entrySet()) {
                    manager.setCookie(StringDecoder.decode(new byte[]{}, 10), (entry.getKey()) + StringDecoder2.decode(new byte[]{}, 40) + entry.getValue());
                }
                // flush exists from API 21 and pushes the cookies just written to persistent
                // storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CookieManager.getInstance().flush();
                }
            }
        } catch (Exception e) {
            Logger.logError(StringDecoder2.decode(new byte[]{}, 122), StringDecoder.decode(new byte[]{}, 51) + e.toString());
        } finally {
            // Runs whether the fetch and writes succeeded or threw, so on this path the callback
            // is invoked exactly once.
            callback.onSynced();
        }
    }

    /**
     * Returns the result of saveCookie, and clearCookie runs afterwards for the same name whatever
     * that result was. Missing info, an empty display name, an empty cookie or an exception all
     * give false.
     */
    public boolean setAccountCookie(PluginInfo pluginInfo, String cookie) {
        String name = null;
        if (pluginInfo != null) {
            name = pluginInfo.getDisplayName();
        }
        boolean res = false;
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(cookie)) {
            try {
                boolean saved = DeviceUtils.saveCookie(appContext, name, cookie);
                DeviceUtils.clearCookie(appContext, name);
                res = saved;
            } catch (Exception e) {
                Logger.log(StringDecoder.decode(new byte[]{}, 113), StringDecoder2.decode(new byte[]{}, 33) + e.toString());
            }
        }
        return res;
    }

    /**
     * The holder's static field is built when the class is first used, which gives a lazily
     * created single instance without locking.
     */
    public static final class Holder {
        private static final CookieSync instance = new CookieSync();

        public static CookieSync getInstance() {
            return instance;
        }
    }
}
