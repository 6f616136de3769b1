package com.pay.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.dialog.PayManager2;
import app.dialog.SettingsBundle;
import app.dialog.XmlConfig;

/**
 * Base of the pay channels that PayManager2 loads by class name: identity (type, priority),
 * the init state, the activity lifecycle hooks and the way a channel hands an order's result back.
 */
public abstract class PayChannel {

    public interface ResultListener {
        void onResult(SettingsBundle order);
    }

    public boolean initCalled = false;
    public boolean initDone = false;
    public ResultListener resultListener = null;
    public XmlConfig productConfig = new XmlConfig();

    // ----- identity -----
    public int getChannelType() {
        return 0;
    }

    public int getChannelId() {
        return getChannelType();
    }

    public String getChannelCode() {
        return "";
    }

    public String getChannelName() {
        return getChannelCode();
    }

    /** Pay type this channel answers to (the order's offset). */
    public int getCode() {
        return getChannelType();
    }

    public int getType() {
        return getCode();
    }

    public int getOffset() {
        return getType();
    }

    public int getPriority() {
        return 1;
    }

    public int getCount() {
        return getPriority();
    }

    /** 0: initialized by PayManager2.init, 1: on demand. */
    public int getInitMode() {
        return 0;
    }

    public String getAppId() {
        return "";
    }

    public boolean hasAppId() {
        return !TextUtils.isEmpty(getAppId());
    }

    public XmlConfig getFeeInfo() {
        return productConfig;
    }

    // ----- init state -----
    public boolean initialize(Context context) {
        initCalled = true;
        if (isInitReady(context)) {
            onInitSuccess();
            return true;
        }
        return false;
    }

    public boolean activate(Context context) {
        return initialize(context);
    }

    public boolean isInitReady(Context context) {
        return initCalled;
    }

    public void onInitSuccess() {
        initDone = true;
    }

    public void onInitialized() {
        onInitSuccess();
    }

    public boolean hasInitialized() {
        return initDone;
    }

    public boolean isInitialized() {
        return hasInitialized();
    }

    public boolean isReady() {
        return hasInitialized();
    }

    public boolean isAvailable() {
        return isReady();
    }

    // ----- paying -----
    public void pay(Activity activity, SettingsBundle order) {
        startPay(activity, order);
    }

    /** A channel that offers no payment of its own fails the order. */
    public void startPay(Activity activity, SettingsBundle order) {
        order.setStatus(1);
        notifyResult(order);
    }

    public void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    public void notifyResult(SettingsBundle order) {
        if (resultListener != null) {
            resultListener.onResult(order);
        }
        PayManager2.getPayManager().finishOrder(order);
    }

    public void dispatchOrder(SettingsBundle order) {
        notifyResult(order);
    }

    public void reportGameData(String roleId, String roleName, int roleLevel, String zoneId, String zoneName,
                               String partyName, int vipLevel, int power, String extra) {
        reportRoleInfo(roleId, roleName, roleLevel, zoneId, zoneName, partyName, vipLevel, power, extra);
    }

    /** Channels that report the player's role override this. */
    public void reportRoleInfo(String roleId, String roleName, int roleLevel, String serverId, String serverName,
                               String partyName, int vipLevel, int power, String extraInfo) {
    }

    // ----- activity lifecycle, overridden by channels that need it -----
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onStart(Activity activity) {
    }
}
