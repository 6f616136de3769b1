package com.vivo.unionsdk.callback;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.core.PluginInfo;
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

import java.util.List;

// What VivoUnionSDK asks of the mode in use: the service app (LegacySdkImpl) or the SDK's web pages (UnionSdkImpl).
public interface SdkCallback {
    void init(Context context, String appId, boolean debug, VivoConfigInfo config);

    String getAppId();

    void onStop();

    void onDestroy();

    void fillRealName(Activity activity, FillRealNameCallback callback);

    void checkAccount(Activity activity);

    void processMissOrders(String token);

    void reportCompleteOrders(List<String> orderIds, boolean success);

    void openGameCenter(Activity activity);

    PluginInfo getPluginInfo(String openId);

    void recharge(Activity activity, VivoRechargeInfo info, VivoPayCallback callback);

    void pay(Activity activity, VivoPayInfo info, VivoPayCallback callback);

    void payWithMode(Activity activity, VivoPayInfo info, VivoPayCallback callback, int mode);

    void signPay(Activity activity, SignPayInfo info, SignPayResultCallback callback);

    void logPay(Activity activity, VivoPayInfo info, VivoPayCallback callback);

    void checkVibrate(VibrateStatusCallback callback);

    void openCommunity(VivoCommunityCallback callback);

    void registerAccountCallback(Activity activity, VivoAccountCallback callback);

    void sendCallback(Context context, String accountName, String callbackApk, VivoCallback callback);

    void exit(Activity activity, VivoExitCallback callback);

    void showJumpToast(VivoConstants.JumpType type);

    void sendEvent(Activity activity, String event, String gameCode, String orderNumber, String state);

    void initMissOrder(Context context, MissOrderEventHandler handler);

    void queryRealName(Activity activity, VivoRealNameInfoCallback callback);

    void enableSecretary(Context context, SecretaryHandler handler);

    void submitRole(VivoRoleInfo roleInfo);

    void onEvent(int event);

    void onStatusChanged(int status);

    // The signed-in account's key, used as the session of the verify chain.
    default String getSessionId() {
        PluginInfo info = getPluginInfo(null);
        return info == null ? null : info.getKey();
    }
}
