package com.vivo.unionsdk.session;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.sdkplugin.core.PluginInfo;
import com.vivo.sdkplugin.core.PluginRegistry;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;

public class SignPayTask implements Runnable {
    public final SdkManager manager;
    public final Activity activity;
    public final SignPayInfo signPayInfo;
    public final SignPayResultCallback callback;

    public SignPayTask(SdkManager manager, SignPayInfo signPayInfo, SignPayResultCallback callback, Activity activity) {
        this.manager = manager;
        this.signPayInfo = signPayInfo;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (SdkManager.checkServiceReadyOf(manager)) {
            SdkManager.setPendingAction(manager, -1);
            if (!signPayInfo.check()) {
                Logger.debug(StringDecoder.decode(new byte[]{}, 126), signPayInfo.toString());
                callback.onSignPayResult(-3, null);
                return;
            }
            if (!SdkManager.getSecretaryManagerOf(manager).checkPay(activity)) {
                callback.onSignPayResult(-1, null);
                return;
            }
            SdkManager.getSignPayCallbacksOf(manager).put(signPayInfo.getCpAgreementNo(), callback);
            if (TextUtils.isEmpty(signPayInfo.getUid())) {
                PluginInfo plugin = PluginRegistry.getInstance().findByPackage(SdkManager.getPackageNameOf(manager));
                if (plugin != null) {
                    signPayInfo.setUid(plugin.getDisplayName());
                }
            }
            JumpCommand jumpCommand = new JumpCommand(activity, 49, signPayInfo.toMapParams());
            CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), jumpCommand);
        } else {
            SdkManager.setPendingAction(manager, 5);
            SdkManager.setPendingActivity(manager, activity);
            SdkManager.assignSignPayInfo(manager, signPayInfo);
            SdkManager.assignSignPayCallback(manager, callback);
            SdkManager.showProgressFor(manager, activity);
        }
    }
}
