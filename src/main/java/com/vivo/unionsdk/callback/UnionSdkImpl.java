/*
 * Implements the SdkCallback entry points. init stores the context, a main-looper Handler, the app
 * id and a start time, then reports an init event, and most later calls rely on that state.
 * Account and pay work goes to the AccountManager and PayManager singletons. Missed-order work is
 * posted to the main thread as task objects of this package, and the real-name query is sent
 * through HttpRequester with a listener and parser from this package. Several entry points answer
 * at once with fixed results or do nothing. initMissOrder must follow init, and processMissOrders
 * must follow initMissOrder, or they throw.
 */
package com.vivo.unionsdk.callback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.core.PluginInfo;
import com.vivo.sdkplugin.order.MissOrderManager;
import com.vivo.unionsdk.AppConfig;
import com.vivo.unionsdk.TaskExecutor;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.net.HttpRequester;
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
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.report.ReportUtils;
import com.vivo.unionsdk.session.AccountManager;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.ParamUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;
import java.util.List;

public class UnionSdkImpl implements SdkCallback {
    /**
     * Set only by init and null before it; initMissOrder, showJumpToast and the static getContext
     * callers depend on it.
     */
    private Context context;
    /**
     * Created in init; until then postToMainThread drops every task.
     */
    private Handler mainHandler;
    private String appId;
    /**
     * Wall-clock milliseconds at init, sent in the init report and used by ExitClickListener to
     * compute time spent.
     */
    private long startTime;
    /**
     * Created only by initMissOrder; processMissOrders throws and reportCompleteOrders returns
     * while it is null.
     */
    private MissOrderManager missOrderHelper;

    // Accessors used by the listener and task classes of this package.
    public static Context getContext(UnionSdkImpl impl) {
        return impl.context;
    }

    public static String appIdOf(UnionSdkImpl impl) {
        return impl.appId;
    }

    public static MissOrderManager getMissOrderManager(UnionSdkImpl impl) {
        return impl.missOrderHelper;
    }

    public static long getStartTime(UnionSdkImpl impl) {
        return impl.startTime;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void fillRealName(final Activity activity, final FillRealNameCallback fillRealNameCallback) {
        // Reports the status 5 it is about to hand back, then gives 5 to the caller without
        // showing anything.
        ReportUtils.reportEventWithArgs(this.context, StringDecoder.decode(new byte[0], 69), new String[]{String.valueOf(5)});
        fillRealNameCallback.onRealNameStatus(5);
    }

    @Override
    public void checkAccount(Activity activity) {
        // Hands the check to TaskExecutor as an AccountCheckTask holding this instance and the
        // activity.
        TaskExecutor.execute(new AccountCheckTask(this, activity));
    }

    @Override
    public void processMissOrders(final String obtainRole) {
        // Missed-order processing needs the manager from initMissOrder, so calling it first throws
        // instead of posting a task.
        if (this.missOrderHelper == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[0], 100));
        } else {
            this.postToMainThread(new MissOrderQueryTask(this, obtainRole));
            // This report is sent without waiting for the posted query task to run.
            ReportUtils.reportEventWithArgs(this.context, StringDecoder2.decode(new byte[0], 28), new String[0]);
        }
    }

    @Override
    public void reportCompleteOrders(final List<String> orderIds, final boolean success) {
        // Unlike processMissOrders, a missing manager is ignored silently and nothing is posted or
        // reported.
        if (this.missOrderHelper == null) {
            return;
        }
        this.postToMainThread(new CompleteOrdersTask(this, orderIds));
        StringBuilder ids = new StringBuilder();

        // Puts the separator only between neighbours: ids a, b, c give a, sep, b, sep, c with
        // nothing after c.
        for (int i = 0; i < orderIds.size(); ++i) {
            ids.append(orderIds.get(i));
            if (i < orderIds.size() - 1) {
                ids.append(StringDecoder2.decode(new byte[0], 191));
            }
        }

        // An empty list joins to an empty string, so no event is reported, though the task has
        // already been posted.
        if (!TextUtils.isEmpty(ids.toString())) {
            ReportUtils.reportEventWithArgs(this.context, StringDecoder2.decode(new byte[0], 255), success ? StringDecoder.decode(new byte[0], 243) : StringDecoder2.decode(new byte[0], 81), ids.toString());
        }
    }

    @Override
    public void openGameCenter(Activity activity) {
        HashMap<String, String> params = new HashMap();
        params.put(StringDecoder.decode(new byte[0], 116), StringDecoder.decode(new byte[0], 165));
        // The caller's package name goes in under two keys and is also passed to jumpToGameCenter.
        params.put(StringDecoder.decode(new byte[0], 240), activity.getPackageName());
        params.put(StringDecoder.decode(new byte[0], 248), activity.getPackageName());
        params.put(StringDecoder2.decode(new byte[0], 135), StringDecoder2.decode(new byte[0], 245));
        params.put(StringDecoder2.decode(new byte[0], 15), StringDecoder2.decode(new byte[0], 95));
        JumpUtils.jumpToGameCenter(activity, StringDecoder.decode(new byte[0], 122), activity.getPackageName(), params);
    }

    @Override
    public PluginInfo getPluginInfo(String openId) {
        // openId is not used; any id gets the current login result from AccountManager.
        return AccountManager.getInstance().getLoginResult();
    }

    @Override
    public void recharge(Activity activity, VivoRechargeInfo vivoRechargeInfo, VivoPayCallback vivoPayCallback) {
        // Recharge always fails at once with code -11 and no order result.
        vivoPayCallback.onVivoPayResult(-11, (com.vivo.unionsdk.open.OrderResultInfo) null);
    }

    @Override
    public void pay(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        PayManager.getInstance().startPay(activity, vivoPayInfo, vivoPayCallback);
    }

    @Override
    public void payWithMode(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback, int paySdkMode) {
        PayManager.getInstance().startPayWithMode(activity, vivoPayInfo, vivoPayCallback, paySdkMode);
    }

    @Override
    public void signPay(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback signPayResultCallback) {
        // signPay and logPay only write a log line; their callbacks are never invoked.
        Logger.log(StringDecoder.decode(new byte[0], 248), StringDecoder2.decode(new byte[0], 123));
    }

    @Override
    public void logPay(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        Logger.log(StringDecoder.decode(new byte[0], 122), StringDecoder2.decode(new byte[0], 181));
    }

    @Override
    public void checkVibrate(VibrateStatusCallback vibrateStatusCallback) {
        // Always answers vibrate status 3 without checking anything.
        vibrateStatusCallback.onReceivedVibrateStatus(3);
    }

    @Override
    public void openCommunity(VivoCommunityCallback vivoCommunityCallback) {
        // Always answers false with two empty strings.
        vivoCommunityCallback.onCommunityResult(false, "", "");
    }

    @Override
    public void init(Context context, String appId, boolean vsigEnabled, VivoConfigInfo config) {
        // AccountManager is set up before any field here, so if it throws, this instance keeps its
        // earlier state.
        AccountManager.getInstance().init(context, appId, vsigEnabled, config);
        this.context = context;
        // Bound to the main looper so that tasks passed to postToMainThread run on the UI thread.
        this.mainHandler = new Handler(this.context.getMainLooper());
        this.appId = appId;
        this.startTime = System.currentTimeMillis();
        HashMap<String, String> params = new HashMap();
        params.put(StringDecoder2.decode(new byte[0], 213), String.valueOf(this.startTime));
        params.put(StringDecoder.decode(new byte[0], 20), StringDecoder2.decode(new byte[0], 98));
        params.put(StringDecoder.decode(new byte[0], 249), StringDecoder.decode(new byte[0], 41));
        ReportUtils.reportWithParams(params, this.context, 1, this.context.getPackageName(), null);
    }

    @Override
    public void registerAccountCallback(Activity activity, VivoAccountCallback vivoAccountCallback) {
        AccountManager.getInstance().registerCallback(activity, vivoAccountCallback);
    }

    @Override
    public void sendCallback(Context context, String accountName, String callbackApk, VivoCallback vivoCallback) {
    }

    @Override
    public void exit(final Activity context, final VivoExitCallback callback) {
        // Without both an activity and a callback no dialog is shown, and the callback never hears
        // back.
        if (context != null) {
            if (callback != null) {
                // The negative button goes to ExitCancelListener and the positive one to
                // ExitClickListener, and both get the same callback.
                AlertDialog.Builder builder = (new AlertDialog.Builder(context)).setTitle(StringDecoder.decode(new byte[0], 120)).setNegativeButton(StringDecoder.decode(new byte[0], 254), new ExitCancelListener(this, callback)).setPositiveButton(StringDecoder.decode(new byte[0], 243), new ExitClickListener(this, callback));
                // With no cancel by back key or outside touch, the dialog closes only through one
                // of its two buttons.
                AlertDialog alertDialog = builder.setCancelable(false).create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        }
    }

    @Override
    public void showJumpToast(VivoConstants.JumpType type) {
        // The message is fixed and the jump type is ignored; the stored context is used, so init
        // must have run first.
        Toast.makeText(this.context, StringDecoder.decode(new byte[0], 8), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sendEvent(Activity activity, String event, String gameCode, String orderNumber, String state) {
    }

    @Override
    public void initMissOrder(Context context, MissOrderEventHandler missOrderEventHandler) {
        // Checks the context stored by init; the context parameter is not used.
        if (this.context == null) {
            throw new RuntimeException(StringDecoder2.decode(new byte[0], 214));
        } else {
            this.missOrderHelper = new MissOrderManager(this.context, missOrderEventHandler);
            // Every call also switches PayManager to sandbox mode and replaces any earlier
            // MissOrderManager.
            PayManager.getInstance().setSandbox(true);
        }
    }

    @Override
    public void queryRealName(Activity activity, VivoRealNameInfoCallback vivoRealNameInfoCallback) {
        HashMap<String, String> params = new HashMap();
        // Game name and download URL come from the SDK cookie; when none is parsed, only the
        // common params are sent.
        PluginInfo info = CookieHelper.parseSdkCookie(AppConfig.dataUrl);
        if (info != null) {
            String gameName = info.getDisplayName();
            params.put(StringDecoder.decode(new byte[0], 177), gameName);
            String pkg = info.getDownloadUrl();
            params.put(StringDecoder2.decode(new byte[0], 122), pkg);
        }

        ParamUtils.addCommonParams(activity, params);
        RealNameResponseListener listener = new RealNameResponseListener(this, vivoRealNameInfoCallback);
        // Listener and parser both hold this instance; the parser builds a RealNameResult from the
        // response.
        RealNameRequestCallback parser = new RealNameRequestCallback(this);
        HttpRequester.request(StringDecoder.decode(new byte[0], 195), params, listener, parser);
    }

    @Override
    public void enableSecretary(Context context, SecretaryHandler secretaryHandler) {
        // A null handler throws; any other handler is told the secretary is disabled, with code 4.
        if (secretaryHandler == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[0], 114));
        } else {
            secretaryHandler.onSecretaryEnable(false, 4);
        }
    }

    @Override
    public void submitRole(VivoRoleInfo vivoRoleInfo) {
    }

    @Override
    public void onEvent(int event) {
    }

    @Override
    public void onStatusChanged(int status) {
    }

    private void postToMainThread(Runnable run) {
        // Before init the handler is null, so the task is dropped without error.
        if (this.mainHandler != null) {
            this.mainHandler.post(run);
        }

    }

    @Override
    public String getAppId() {
        // Null until init has run.
        return this.appId;
    }
}
