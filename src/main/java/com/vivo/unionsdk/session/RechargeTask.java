/*
 * Starts a recharge when SdkManager reports its service ready; otherwise it stores the activity,
 * recharge info and callback in the manager and shows a progress dialog. On the ready path it
 * gives the recharge info a fresh trans number from SdkManager.nextSequence and registers the
 * callback under it. It then either sends command 13 or, below a version threshold, dispatches a
 * result of -1 straight away.
 */
package com.vivo.unionsdk.session;

import android.app.Activity;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.utils.AppUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.Map;

public class RechargeTask implements Runnable {
    public final SdkManager manager;
    public final Activity activity;
    public final VivoRechargeInfo rechargeInfo;
    public final VivoPayCallback callback;

    public RechargeTask(SdkManager manager, VivoRechargeInfo rechargeInfo, VivoPayCallback callback, Activity activity) {
        this.manager = manager;
        this.rechargeInfo = rechargeInfo;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (SdkManager.checkServiceReadyNotify(manager)) {
            SdkManager.setPendingAction(manager, -1);
            // The trans number has to be set first because it is the key used for the callback map
            // just below.
            rechargeInfo.setTransNo(String.valueOf(SdkManager.nextSequence()));
            Map<String, String> params = rechargeInfo.toMapParams();
            SdkManager.getPendingPayCallbacks(manager).put(rechargeInfo.getTransNo(), callback);
            params.put(StringDecoder2.decode(new byte[]{}, 200), String.valueOf(true));
            // Any version code under 622 skips the command, e.g. 621 or a non-positive code. The
            // callback is looked up by trans number and handed -1 with an OrderResultInfo holding
            // only that trans number, then removed so no entry is left behind.
            if (AppUtils.getVersionCode(activity, StringDecoder.decode(new byte[]{}, 64)) < 622) {
                String transNo = rechargeInfo.getTransNo();
                OrderResultInfo orderResultInfo = new OrderResultInfo.Builder().transNo(transNo).build();
                manager.dispatchPayResult(-1, orderResultInfo, (VivoPayCallback) SdkManager.getPendingPayCallbacks(manager).get(transNo));
                SdkManager.getPendingPayCallbacks(manager).remove(transNo);
            } else {
                JumpCommand jumpCommand = new JumpCommand(activity, 13, params);
                CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), jumpCommand);
            }
        } else {
            SdkManager.setPendingActivity(manager, activity);
            SdkManager.setPendingRechargeInfo(manager, rechargeInfo);
            SdkManager.setPendingPayCallback(manager, callback);
            SdkManager.showProgressDialog(manager, activity);
        }
    }
}
