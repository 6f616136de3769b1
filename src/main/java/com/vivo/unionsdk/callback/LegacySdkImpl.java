package com.vivo.unionsdk.callback;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.core.PluginInfo;
import com.vivo.sdkplugin.core.PluginRegistry;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.session.SdkManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

// Service-app mode: every call goes to SdkManager, which talks to the bound login/pay service.
public class LegacySdkImpl implements SdkCallback {
    private final SdkManager manager = SdkManager.getInstance();

    @Override
    public void init(Context context, String appId, boolean debug, VivoConfigInfo config) {
        manager.initSdk(context, appId, debug, config);
    }

    @Override
    public String getAppId() {
        return manager.getAppKey();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void fillRealName(Activity activity, FillRealNameCallback callback) {
        manager.startRealName(activity, callback);
    }

    @Override
    public void checkAccount(Activity activity) {
        manager.startAccountLogin(activity, null);
    }

    @Override
    public void processMissOrders(String token) {
        manager.fetchMissOrders(token);
    }

    @Override
    public void reportCompleteOrders(List<String> orderIds, boolean success) {
        manager.reportMissOrders(orderIds, success);
    }

    @Override
    public void openGameCenter(Activity activity) {
        manager.startGameCenter(activity);
    }

    @Override
    public PluginInfo getPluginInfo(String openId) {
        Context context = SdkManager.getAppContext(manager);
        return context == null ? null : PluginRegistry.getInstance().findByPackage(context.getPackageName());
    }

    @Override
    public void recharge(Activity activity, VivoRechargeInfo info, VivoPayCallback callback) {
        manager.startRecharge(activity, info, callback);
    }

    @Override
    public void pay(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        manager.startPay(activity, info, callback);
    }

    @Override
    public void payWithMode(Activity activity, VivoPayInfo info, VivoPayCallback callback, int mode) {
        manager.startPayWithMode(activity, info, callback, mode);
    }

    @Override
    public void signPay(Activity activity, SignPayInfo info, SignPayResultCallback callback) {
        manager.startSignPay(activity, info, callback);
    }

    @Override
    public void logPay(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        manager.startPayWithOrder(activity, info, callback);
    }

    @Override
    public void checkVibrate(VibrateStatusCallback callback) {
        manager.requestVibrateStatus(callback);
    }

    @Override
    public void openCommunity(VivoCommunityCallback callback) {
        manager.openCommunity(callback);
    }

    // Account callbacks are kept per activity class, as SdkManager dispatches and ActivityWatcher drops them.
    @Override
    public void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        HashMap callbacks = SdkManager.getAccountCallbacks(manager);
        if (callbacks == null) {
            callbacks = SdkManager.setAccountCallbacks(manager, new HashMap());
        }
        String key = activity == null ? null : activity.getClass().getCanonicalName();
        HashSet set = (HashSet) callbacks.get(key);
        if (set == null) {
            set = new HashSet();
            callbacks.put(key, set);
        }
        set.add(callback);
    }

    @Override
    public void sendCallback(Context context, String accountName, String callbackApk, VivoCallback callback) {
        manager.registerCallback(context, accountName, callbackApk, callback);
    }

    @Override
    public void exit(Activity activity, VivoExitCallback callback) {
        manager.startExit(activity, callback);
    }

    @Override
    public void showJumpToast(VivoConstants.JumpType type) {
        manager.openJumpPage(type);
    }

    @Override
    public void sendEvent(Activity activity, String event, String gameCode, String orderNumber, String state) {
    }

    @Override
    public void initMissOrder(Context context, MissOrderEventHandler handler) {
        manager.registerMissOrderHandler(context, handler);
    }

    @Override
    public void queryRealName(Activity activity, VivoRealNameInfoCallback callback) {
        manager.queryRealNameInfo(activity, callback);
    }

    @Override
    public void enableSecretary(Context context, SecretaryHandler handler) {
        manager.registerSecretaryHandler(context, handler);
    }

    @Override
    public void submitRole(VivoRoleInfo roleInfo) {
        manager.reportRoleInfo(roleInfo);
    }

    @Override
    public void onEvent(int event) {
    }

    @Override
    public void onStatusChanged(int status) {
        manager.postStateUpdate(status);
    }
}
