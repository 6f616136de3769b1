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
import com.vivo.unionsdk.utils.AppUtils2;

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
        if (SdkManager.checkServiceReadyOf(controller)) {
            SdkManager.setPendingAction(controller, -1);

            if (SdkManager.isDebugMode(controller)) {
                Toast.makeText(SdkManager.getAppContextOf(controller),
                        AppConfig.getText(StringDecoder.decode(new byte[]{}, 192)), Toast.LENGTH_LONG)
                        .show();
            }
            if (payInfo.hasSecondNum()) {
                if (!SdkManager.getSecretaryManagerOf(controller).checkSecondNum(activity)) {
                    return;
                }
            }

            if (SdkManager.getSecretaryManagerOf(controller)
                    .checkPay(activity, payInfo, callback,
                            SdkManager.getAppTypeOf(controller))) {
                SdkManager.sendSdkBroadcastOf(controller);

                SdkManager.getPendingPayCallbacksOf(controller).put(
                        payInfo.getCallbackKey(), callback);

                int loginServerVersion = AppUtils2.getVersionCode(SdkManager.getAppContextOf(controller),
                        StringDecoder2.decode(new byte[]{}, 8));

                JumpCommand command = null;
                if (payInfo.isWithHoldPay()) {
                    Map<String, String> params = SdkManager.buildPayParamsOf(controller, payInfo);
                    command = new JumpCommand(activity, 45, params);
                } else if (!TextUtils.isEmpty(payInfo.getExtUid())
                        || !TextUtils.isEmpty(payInfo.getAccessOpenid())) {
                    if (loginServerVersion < 1500) {
                        int appType = SdkManager.getAppTypeOf(controller)
                                == -1 ? 1
                                : SdkManager.getAppTypeOf(controller);
                        BaseConnection conn = SdkManager
                                .getAccountManagerOf(controller).getConnection();
                        if (conn instanceof ServiceBinder) {
                            ((ServiceBinder) conn).register(appType);
                        }
                    }

                    Map<String, String> params = SdkManager.buildPayParamsOf(controller, payInfo);
                    command = new JumpCommand(activity, 3, params);
                } else if (loginServerVersion < 1500) {
                    payInfo.unitConvert();
                    BaseConnection conn = SdkManager.getAccountManagerOf(controller).getConnection();
                    if (conn instanceof ServiceBinder) {
                        ((ServiceBinder) conn).register(0);
                        command = new JumpCommand(activity, 27, payInfo.toMapParams());
                    }
                } else {
                    command = new JumpCommand(activity, 39, payInfo.toMapParams());
                }

                SdkManager.logPayInfoFor(controller, payInfo);
                CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
                ReportUtils.reportPay(activity, payInfo);
            }
        } else {
            SdkManager.setPendingAction(controller, 1);
            SdkManager.setPendingActivity(controller, activity);
            SdkManager.setPendingPayInfo(controller, payInfo);
            SdkManager.assignPayCallback(controller, callback);
            SdkManager.showProgressFor(controller, activity);
        }
    }
}
