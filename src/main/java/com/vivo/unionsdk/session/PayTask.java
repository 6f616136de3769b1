/*
 * Runnable that starts a payment once the service is ready, or stores the whole request on the
 * controller when it is not. On the ready path, a payInfo with a second number must first pass
 * checkPayVersion, and startPay must return true, before anything is sent. It then broadcasts,
 * keeps the callback under payInfo's callback key, and picks a JumpCommand code from the payment
 * kind and a package's version code. Finally it logs the pay info, sends the command and reports
 * the payment. Pending action 1 marks a stored pay request, unlike 0 used by LoginTask2.
 */
package com.vivo.unionsdk.session;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.AppConfig;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.plugin.BaseConnection;
import com.vivo.unionsdk.plugin.ServiceBinder;
import com.vivo.unionsdk.report.ReportUtils;
import com.vivo.unionsdk.utils.AppUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.Map;

public class PayTask implements Runnable {

    public final SdkManager controller;
    public final VivoPayInfo payInfo;
    public final Activity activity;
    public final VivoPayCallback callback;

    public PayTask(SdkManager controller, VivoPayInfo payInfo, Activity activity,
                   VivoPayCallback callback) {
        this.controller = controller;
        this.payInfo = payInfo;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (SdkManager.checkServiceReadyNotify(controller)) {
            SdkManager.setPendingAction(controller, -1);

            if (SdkManager.isDebugMode(controller)) {
                Toast.makeText(SdkManager.getAppContext(controller),
                        AppConfig.getText(StringDecoder.decode(new byte[]{}, 192)), Toast.LENGTH_LONG)
                        .show();
            }
            // A failed version check returns silently, with the pending action already cleared to
            // -1.
            if (payInfo.hasSecondNum()) {
                if (!SdkManager.getSecretaryManager(controller).checkPayVersion(activity)) {
                    return;
                }
            }

            if (SdkManager.getSecretaryManager(controller)
                    .startPay(activity, payInfo, callback,
                            SdkManager.getAppType(controller))) {
                SdkManager.sendSdkBroadcast(controller);

                // The callback goes into the controller's pending-callback map under
                // getCallbackKey before any command is sent.
                SdkManager.getPendingPayCallbacks(controller).put(
                        payInfo.getCallbackKey(), callback);

                int loginServerVersion = AppUtils.getVersionCode(SdkManager.getAppContext(controller),
                        StringDecoder2.decode(new byte[]{}, 8));

                // The code is chosen by these checks in order: withhold pay uses 45, and an ext
                // uid or access openid uses 3. Otherwise a version below 1500 uses 27 after
                // unitConvert, and 1500 or above uses 39. For example, version 1400 with no ids
                // and no withhold gives 27.
                JumpCommand command = null;
                if (payInfo.isWithHoldPay()) {
                    Map<String, String> params = SdkManager.buildPayParams(controller, payInfo);
                    command = new JumpCommand(activity, 45, params);
                } else if (!TextUtils.isEmpty(payInfo.getExtUid())
                        || !TextUtils.isEmpty(payInfo.getAccessOpenid())) {
                    // Below version 1500, the binder is registered first with the app type, where
                    // -1 is replaced by 1.
                    if (loginServerVersion < 1500) {
                        int appType = SdkManager.getAppType(controller)
                                == -1 ? 1
                                : SdkManager.getAppType(controller);
                        BaseConnection conn = SdkManager
                                .getAccountManager(controller).getConnection();
                        if (conn instanceof ServiceBinder) {
                            ((ServiceBinder) conn).register(appType);
                        }
                    }

                    Map<String, String> params = SdkManager.buildPayParams(controller, payInfo);
                    command = new JumpCommand(activity, 3, params);
                } else if (loginServerVersion < 1500) {
                    // unitConvert changes payInfo before toMapParams reads it, so this order
                    // matters, and here the binder is registered with 0.
                    payInfo.unitConvert();
                    BaseConnection conn = SdkManager.getAccountManager(controller).getConnection();
                    if (conn instanceof ServiceBinder) {
                        ((ServiceBinder) conn).register(0);
                    }
                    command = new JumpCommand(activity, 27, payInfo.toMapParams());
                } else {
                    command = new JumpCommand(activity, 39, payInfo.toMapParams());
                }

                SdkManager.logPayInfo(controller, payInfo);
                CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
                ReportUtils.reportPay(activity, payInfo);
            }
        } else {
            // Every argument of the request is stored together with pending action 1 before the
            // progress dialog is shown.
            SdkManager.setPendingAction(controller, 1);
            SdkManager.setPendingActivity(controller, activity);
            SdkManager.setPendingPayInfo(controller, payInfo);
            SdkManager.setPendingPayCallback(controller, callback);
            SdkManager.showProgressDialog(controller, activity);
        }
    }
}
