/*
 * Builds report parameters that describe the device, the reporting app and the current time, and
 * posts them over HTTP. A single ReportHelper is created lazily from the application context. It
 * owns a background handler thread and caches a UUID that is persisted through ConfigStore and
 * read on every common-parameter pass. report first fills the caller's map through
 * putCommonParams, which in turn calls putDeviceParams, and then picks one of two endpoints by app
 * type. putDeviceParams is public, so other reporters can add only the device identifiers without
 * the app fields.
 */
package com.vivo.unionsdk.report;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.sdkplugin.core.PluginInfo;
import com.vivo.sdkplugin.core.PluginRegistry;
import com.vivo.unionsdk.ConfigStore;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.net.HttpRequester;
import com.vivo.unionsdk.utils.AppUtils;
import com.vivo.unionsdk.utils.DeviceIdUtils;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.MiitHelper;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

public class ReportHelper {

    /**
     * Application context taken from getInstance, used for the ConfigStore lookups of the UUID.
     */
    private Context context;
    /**
     * Bound to the background looper started in the constructor and handed out through getHandler;
     * nothing in this class posts to it.
     */
    private Handler handler;
    /**
     * Singleton built on the first getInstance call and never reset here.
     */
    private static ReportHelper instance;
    /**
     * Cached report UUID, empty until getOrCreateUuid first runs.
     */
    private String uuid;

    private ReportHelper(Context context) {
        this.context = context;
        HandlerThread ht = new HandlerThread(StringDecoder2.decode(new byte[]{}, 162));
        // The thread must be started before getLooper, because a HandlerThread that is not alive
        // returns no looper to attach the Handler to.
        ht.start();
        handler = new Handler(ht.getLooper());
    }

    private String getOrCreateUuid(){
        // Resolves in three steps: the cached field, then the value stored in ConfigStore, then a
        // fresh random UUID. The new UUID is written back so that later calls and later
        // ConfigStore reads return the same value.
        if (TextUtils.isEmpty(uuid)) {
            uuid = ConfigStore.getInstance(context).getUuid();
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString();
                ConfigStore.getInstance(context).setUuid(uuid);
            }
        }
        return uuid;
    }

    /**
     * Fills mapParams with the fields shared by reports: device identifiers, the UUID, time, app
     * version and mode, package, name, key, metadata channel and platform level, plus channel info
     * when needChannel is set. Entries are added with put, so caller entries under the same keys
     * are overwritten.
     */
    private static void putCommonParams(HashMap mapParams, Context context, int appType, String packageName,
                                                   String displayName, String key, boolean needChannel) {
        if (mapParams == null) {
            mapParams = new HashMap();
        }

        String appName;
        String contextkey;
        // Name and key come from the caller when displayName is given. Otherwise the plugin
        // registered for packageName supplies both. If no plugin is registered, the host package
        // name stands in for the name and the caller's key is kept; for example, a null
        // displayName with no plugin gives appName = host package and contextkey = key.
        if (TextUtils.isEmpty(displayName)) {
            PluginInfo pluginInfo = PluginRegistry.getInstance().findByPackage(packageName);
            if (pluginInfo != null) {
                appName = pluginInfo.getDisplayName();
                contextkey = pluginInfo.getKey();
            } else {
                appName = PluginRegistry.getInstance().getHostPackage();
                contextkey = key;
            }
        } else {
            appName = displayName;
            contextkey = key;
        }

        putDeviceParams(mapParams, context);

        String busiSerial = DeviceIdUtils.getDeviceId();
        mapParams.put(StringDecoder.decode(new byte[]{}, 232), busiSerial);

        String deviceCode = DeviceIdUtils.getSerial();
        mapParams.put(StringDecoder2.decode(new byte[]{}, 69), deviceCode);

        // Goes through the singleton, so every report in the process carries the same UUID
        // whichever context is passed.
        String uuid = ReportHelper.getInstance(context).getOrCreateUuid();
        mapParams.put(StringDecoder2.decode(new byte[]{}, 102), uuid);

        String timestamp = String.valueOf(System.currentTimeMillis());
        mapParams.put(StringDecoder.decode(new byte[]{}, 111), timestamp);

        String dateKey = StringDecoder2.decode(new byte[]{}, 142);
        try {
            Date nowDate = new Date(System.currentTimeMillis());
            // String.valueOf on a Date gives its toString text in the default time zone; a failure
            // is only logged and the report goes on without this entry.
            mapParams.put(dateKey, String.valueOf(nowDate));
        } catch (Throwable e) {
            Logger.log(StringDecoder2.decode(new byte[]{}, 188), e.toString());
        }
        String appVersionCode = AppUtils.getAppVersion(context);
        mapParams.put(StringDecoder.decode(new byte[]{}, 243), appVersionCode);
        String appMode = String.valueOf(appType);
        mapParams.put(StringDecoder2.decode(new byte[]{}, 159), appMode);
        mapParams.put(StringDecoder2.decode(new byte[]{}, 199), packageName);
        mapParams.put(StringDecoder.decode(new byte[]{}, 112), StringDecoder.decode(new byte[]{}, 224));
        mapParams.put(StringDecoder2.decode(new byte[]{}, 212), appName);
        mapParams.put(StringDecoder.decode(new byte[]{}, 170), contextkey);

        // Prefixing an empty string turns a null metadata result into the text "null" rather than
        // a null entry.
        String channel = "" + AppUtils.getMetaData(context, StringDecoder2.decode(new byte[]{}, 132));

        mapParams.put(StringDecoder2.decode(new byte[]{}, 218), channel);
        String deviceSdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        mapParams.put(StringDecoder.decode(new byte[]{}, 153), deviceSdkVersion);

        // Channel info is added only when needChannel is true; the shorter reportWithParams
        // overloads pass true.
        if (needChannel){
            String channelinfo = ChannelInfoManager.getInstance().getChannelInfo();
            mapParams.put(StringDecoder2.decode(new byte[]{}, 79), channelinfo);
        }
    }

    /**
     * Synchronized so that concurrent first calls build one instance. Only the first caller's
     * context is used, reduced to its application context.
     */
    public synchronized static ReportHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ReportHelper(context.getApplicationContext());
        }
        return instance;
    }

    public static void putDeviceParams(HashMap mapParams, Context context) {
        // The identifiers from DeviceIdUtils.getMiitInfo are added only on API level 28 (P) and
        // above, and below that none are added. When the lookup returns null, three entries with
        // empty values are put instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            MiitHelper.MiitIdInfo miitIdInfo = DeviceIdUtils.getMiitInfo(context);
            if (miitIdInfo != null) {
                String oaid = miitIdInfo.getOaid();
                mapParams.put(StringDecoder2.decode(new byte[]{}, 136), oaid);
                String vaid = miitIdInfo.getVaid();
                mapParams.put(StringDecoder2.decode(new byte[]{}, 7), vaid);
                String aaid = miitIdInfo.getAaid();
                mapParams.put(StringDecoder2.decode(new byte[]{}, 195), aaid);
            } else {
                mapParams.put(StringDecoder.decode(new byte[]{}, 26), "");
                mapParams.put(StringDecoder2.decode(new byte[]{}, 30), "");
                mapParams.put(StringDecoder2.decode(new byte[]{}, 1), "");
            }
        }

        // A null context skips only the UDID step. The UDID is added only when the default
        // shared-preference flag is true, and the flag reads as false when it is unset.
        if (null != context) {
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(StringDecoder.decode(new byte[]{}, 115), false)) {
                String udid = DeviceIdUtils.getUdid(context);
                mapParams.put(StringDecoder.decode(new byte[]{}, 60), udid);
            }
        }
    }

    /**
     * Fills the common fields into mapParams, then posts it with no callback or parser, so the
     * reply is not examined. appType 0 selects the first endpoint; any other value, such as 1 or
     * -1, selects the second.
     */
    public static void report(HashMap mapParams, Context context, int appType, String packageName, String displayName, String key, boolean needChannel) {
        putCommonParams(mapParams, context, appType, packageName, displayName, key, needChannel);
        if (0 == appType) {
            HttpRequester.post(StringDecoder2.decode(new byte[]{}, 11), mapParams, null, null);
        } else {
            HttpRequester.post(StringDecoder.decode(new byte[]{}, 116), mapParams, null, null);
        }
    }

    /**
     * Exposes the background handler so that callers can run work on the reporting thread.
     */
    public Handler getHandler() {
        return handler;
    }
}
