package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;

import com.vivo.unionsdk.callback.SdkCallback;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.session.InitManager;
import com.vivo.unionsdk.session.ReportManager;

import java.util.List;

// The SDK's public entry: each call goes to the mode InitManager chose (service app or web pages).
public class VivoUnionSDK {

    private static SdkCallback provider() {
        return InitManager.getInstance().getProvider();
    }

    public static void initSdk(Context context, String appId, boolean debug, VivoConfigInfo configInfo) {
        InitManager.getInstance().initSdk(context, appId, debug, configInfo);
    }

    public static void onPrivacyAgreed(Context context) {
        ReportManager.getInstance().sendReport(context);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        provider().registerAccountCallback(activity, callback);
    }

    public static void login(Activity activity) {
        provider().checkAccount(activity);
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        provider().pay(activity, payInfo, callback);
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        provider().exit(activity, callback);
    }

    public static void getChannelInfo(ChannelInfoCallback callback) {
        ChannelInfoManager.getInstance().addCallback(callback);
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        provider().initMissOrder(context, handler);
    }

    public static void queryMissOrderResult(String token) {
        provider().processMissOrders(token);
    }

    public static void reportOrderComplete(List<String> transNos, boolean success) {
        provider().reportCompleteOrders(transNos, success);
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        provider().queryRealName(activity, callback);
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        provider().submitRole(roleInfo);
    }
}
