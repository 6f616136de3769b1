/*
 * Starts a payment for an activity once SdkManager reports its service ready; otherwise it parks
 * the request in the manager as pending action 2 and shows a progress dialog. On the ready path it
 * clears the pending action and lets the secretary manager check and start the payment. Only if
 * that start succeeds does it register the callback under the pay info's callback key, build a
 * JumpCommand and send it through CommandClient, then report the pay. Which command it builds
 * depends on whether the pay info carries an ext uid or an access openid, and on a version code
 * from AppUtils.
 */
package com.vivo.unionsdk.session;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.plugin.BaseConnection;
import com.vivo.unionsdk.plugin.ServiceBinder;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.report.ReportUtils;
import com.vivo.unionsdk.utils.AppUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.Map;

public class PayLaunchTask implements Runnable {
    public final SdkManager manager;
    public final Activity activity;
    public final VivoPayInfo payInfo;
    public final VivoPayCallback callback;
    public final int requestCode;

    public PayLaunchTask(
            SdkManager manager,
            VivoPayInfo payInfo,
            Activity activity,
            VivoPayCallback callback,
            int requestCode) {
        this.manager = manager;
        this.payInfo = payInfo;
        this.activity = activity;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        // checkServiceReadyNotify picks between launching now and storing the activity, callback
        // and requestCode in the manager, where requestCode is saved as the pending pay mode.
        if (SdkManager.checkServiceReadyNotify(manager)) {
            SdkManager.setPendingAction(manager, -1);
            if (SdkManager.isDebugMode(manager)) {
                Toast.makeText(
                        SdkManager.getAppContext(manager),
                        com.vivo.unionsdk.AppConfig.getString(StringDecoder2.decode(new byte[]{}, 43)),
                        Toast.LENGTH_LONG).show();
            }
            // hasExtUid is computed up front because startPayWithFallback needs it; the same
            // emptiness test is repeated below to choose the command.
            boolean hasExtUid = !TextUtils.isEmpty(payInfo.getExtUid());
            // With a second number present and a failed checkPayVersion, the task returns here
            // before anything is registered or sent.
            if (payInfo.hasSecondNum() && !SdkManager.getSecretaryManager(manager).checkPayVersion(activity)) {
                return;
            }
            if (SdkManager.getSecretaryManager(manager).startPayWithFallback(activity, payInfo, callback,
                    requestCode, SdkManager.getAppType(manager), hasExtUid)) {
                SdkManager.sendSdkBroadcast(manager);
                // The callback is stored under the pay info's callback key so it can be looked up
                // by that key later.
                SdkManager.getPendingPayCallbacks(manager).put(payInfo.getCallbackKey(), callback);
                JumpCommand jumpCommand = null;
                // The version check applies only when both the ext uid and the access openid are
                // empty; otherwise the else branch builds command 40.
                if (TextUtils.isEmpty(payInfo.getExtUid()) && TextUtils.isEmpty(payInfo.getAccessOpenid())) {
                    // Pick the jump command by the installed service version
                    boolean z9 = AppUtils.getVersionCode(SdkManager.getAppContext(manager), StringDecoder.decode(new byte[]{}, 203)) < 1500;
                    // Any version code below 1500 lands here, e.g. 1499, as do zero and negative
                    // codes: the info goes through unitConvert and command 27 is built. At 1500 or
                    // above, the info stays unconverted and command 39 is built.
                    if (z9) {
                        payInfo.unitConvert();
                        Map<String, String> map = payInfo.toMapParams();
                        map.put(StringDecoder2.decode(new byte[]{}, 226), String.valueOf(requestCode));
                        BaseConnection vivoConnection = SdkManager.getAccountManager(manager).getConnection();
                        // register(0) is called only when the account connection is a
                        // ServiceBinder; command 27 is built either way.
                        if (vivoConnection instanceof ServiceBinder) {
                            ((ServiceBinder) vivoConnection).register(0);
                        }
                        jumpCommand = new JumpCommand(activity, 27, map);
                    } else {
                        Map<String, String> map2 = payInfo.toMapParams();
                        map2.put(StringDecoder.decode(new byte[]{}, 193), String.valueOf(requestCode));
                        jumpCommand = new JumpCommand(activity, 39, map2);
                    }
                } else {
                    BaseConnection vivoConnection2 = SdkManager.getAccountManager(manager).getConnection();
                    // In this branch the params come from SdkManager.buildPayParams rather than
                    // payInfo.toMapParams, and the request code is added under its own key.
                    Map<String, String> buildPayParams = SdkManager.buildPayParams(manager, payInfo);
                    buildPayParams.put(StringDecoder.decode(new byte[]{}, 16), String.valueOf(requestCode));
                    if (vivoConnection2 instanceof ServiceBinder) {
                        jumpCommand = new JumpCommand(activity, 40, buildPayParams);
                    }
                }
                SdkManager.logPayInfo(manager, payInfo);
                CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), jumpCommand);
                ReportUtils.reportPay(activity, payInfo);
            }
        } else {
            // Pending action 2, together with the stored activity, callback and pay mode, keeps
            // the parked payment in the manager while the progress dialog is shown.
            SdkManager.setPendingAction(manager, 2);
            SdkManager.setPendingActivity(manager, activity);
            SdkManager.logPayInfo(manager, payInfo);
            SdkManager.setPendingPayCallback(manager, callback);
            SdkManager.setPendingPayMode(manager, requestCode);
            SdkManager.showProgressDialog(manager, activity);
        }
    }
}
