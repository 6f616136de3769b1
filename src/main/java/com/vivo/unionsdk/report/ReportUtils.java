/*
 * Entry points that callers use to send reports: generic parameter maps, a payment record and
 * named events with positional arguments. The reportWithParams overloads fill in defaults (a null
 * key, channel info on) and all end in ReportHelper.report. Events go through fillCommonParams,
 * which derives the name, key and app type from the calling context's own package before
 * reporting. reportPay builds its own map and posts it to AppConfig.REPORT_URL with a callback and
 * ResponseParser, the only path here that handles the response.
 */
package com.vivo.unionsdk.report;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.core.PluginInfo;
import com.vivo.sdkplugin.core.PluginRegistry;
import com.vivo.unionsdk.AppConfig;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.net.HttpRequester;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.session.SdkManager;
import com.vivo.unionsdk.utils.AppUtils;
import com.vivo.unionsdk.utils.DeviceIdUtils;
import com.vivo.unionsdk.utils.SdkInfo;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;

public class ReportUtils {

    /**
     * Creating the singleton early starts its background thread before the first report is sent.
     */
    public static void init(Context context) {
        ReportHelper.getInstance(context);
    }

    /**
     * Passes a null key and turns channel info on.
     */
    public static void reportWithParams(HashMap mapParams, Context context, int appType, String packageName, String displayName) {
        reportWithParams(mapParams, context, appType, packageName, displayName, true);
    }

    /**
     * Passes a null key and keeps the caller's channel flag.
     */
    public static void reportWithParams(HashMap mapParams, Context context, int appType, String packageName, String displayName, boolean needChannel) {
        ReportHelper.report(mapParams, context, appType, packageName, displayName, null, needChannel);
    }

    /**
     * Keeps the caller's key and turns channel info on.
     */
    public static void reportWithParams(HashMap mapParams, Context context, int appType, String packageName, String displayName, String key) {
        reportWithParams(mapParams, context, appType, packageName, displayName, key, true);
    }

    public static void reportWithParams(HashMap mapParams, Context context, int appType, String packageName, String displayName, String key, boolean needChannel) {
        ReportHelper.report(mapParams, context, appType, packageName, displayName, key, needChannel);
    }


    /**
     * Does not use putCommonParams. It sends only device identifiers, device ID, serial, app ID,
     * the optional order numbers, channel info and two fixed values.
     */
    public static void reportPay(Context context, VivoPayInfo vivoPayInfo) {
        HashMap paramMap = new HashMap();
        ReportHelper.putDeviceParams(paramMap, context);

        String busiSerial = DeviceIdUtils.getDeviceId();
        paramMap.put(StringDecoder.decode(new byte[]{}, 40), busiSerial);
        paramMap.put(StringDecoder2.decode(new byte[]{}, 22), StringDecoder.decode(new byte[]{}, 98));
        String deviceCode = DeviceIdUtils.getSerial();
        paramMap.put(StringDecoder.decode(new byte[]{}, 87), deviceCode);
        String appid = vivoPayInfo.getAppId();
        paramMap.put(StringDecoder2.decode(new byte[]{}, 75), appid);

        // The TransNo and CpOrderNo values are sent only when non-empty, so a missing one leaves
        // its key out entirely.
        if (!TextUtils.isEmpty(vivoPayInfo.getTransNo())){
            String tansno = vivoPayInfo.getTransNo();
            paramMap.put(StringDecoder2.decode(new byte[]{}, 54), tansno);
        }
        if (!TextUtils.isEmpty(vivoPayInfo.getCpOrderNo())){
            String cporderno = vivoPayInfo.getCpOrderNo();
            paramMap.put(StringDecoder.decode(new byte[]{}, 103), cporderno);
        }

        String channel_info = ChannelInfoManager.getInstance().getChannelInfo();
        paramMap.put(StringDecoder.decode(new byte[]{}, 77), channel_info);

        paramMap.put(StringDecoder.decode(new byte[]{}, 24), StringDecoder2.decode(new byte[]{}, 82));

        // Unlike ReportHelper.report, this call passes ReportCallback and ResponseParser, so the
        // server's reply is parsed and handled.
        HttpRequester.post(AppConfig.REPORT_URL, paramMap, new ReportCallback(context), new ResponseParser());
    }

    public static void reportEvent(Context context, String event){
    }


    public static void reportEventWithArgs(Context context, String event, String... args){
        // Returns silently on an empty event name or a null context. Otherwise nothing is sent
        // until fillCommonParams adds the shared fields and posts.
        if(TextUtils.isEmpty(event)||context==null)
            return;
        HashMap paramMap=new HashMap();
        paramMap.put(StringDecoder.decode(new byte[]{}, 137), event);
        // Arguments are stored under numbered keys starting at 1
        for (int i=1;i<=args.length;i++){
            // Example: args ("a", "b") map the prefix plus "1" to "a" and the prefix plus "2" to
            // "b"; with no args, only the event entry is set.
            paramMap.put(StringDecoder.decode(new byte[]{}, 207)+String.valueOf(i), args[i-1]);
        }
        fillCommonParams(paramMap,context);
    }

    /**
     * Sends an event with five positional arguments in this order: the version name looked up for
     * the app's own package, a success or failure string, the account, the SDK version name and
     * the SDK version code.
     */
    private static void reportAppStatus(Context context, boolean succeed, String account) {
        String eventName = StringDecoder2.decode(new byte[]{}, 227);
        try {
            String appName = context.getPackageName();
            String pkgName = AppUtils.getVersionName(context, appName);
            String pluginInfo = pkgName;
            String succeedStr = succeed ? StringDecoder2.decode(new byte[]{}, 126)
                    : StringDecoder.decode(new byte[]{}, 99);
            String loginAID = account;
            String sdkVersion = SdkInfo.getSdkVersionName(context);
            String sdkVersionCode = SdkInfo.getSdkVersionCode();
            reportEventWithArgs(context,eventName,pluginInfo,succeedStr,loginAID,sdkVersion,sdkVersionCode);
        } catch (Exception e) {
            // Reporting failures are ignored
        }
    }

    /**
     * statusCode is a boolean success flag and is passed straight through.
     */
    public static void reportStatus(Context context, boolean statusCode, String account) {
        reportAppStatus(context, statusCode, account);
    }

    /**
     * When the context's package has a registered plugin, its display name and key are used;
     * otherwise both stay null. In that case ReportHelper repeats the lookup, finds nothing, and
     * reports the host package as the name with a null key.
     */
    public static void fillCommonParams(HashMap mapParams, Context context){
        String appName = null;
        String packageName = context.getPackageName();
        String key = null;
        PluginInfo pluginInfo = PluginRegistry.getInstance().findByPackage(packageName);
        if(pluginInfo != null){
            appName = pluginInfo.getDisplayName();
            key = pluginInfo.getKey();
        }
        // The queried app type picks the endpoint in ReportHelper.report: 0 goes to one URL and
        // any other value goes to the other.
        int appMode = SdkManager.queryAppType(context, packageName);
        ReportUtils.reportWithParams(mapParams, context, appMode,packageName ,appName ,key , true);
    }
}
