/*
 * Starts a sign-pay request once SdkManager reports its service ready. Otherwise it stores the
 * request as pending action 5, together with its activity, info and callback, and shows a progress
 * dialog. The ready path validates the info, runs the secretary manager's pay check and registers
 * the callback under the CP agreement number. It then fills in a missing uid from the plugin
 * registry and sends command 49.
 */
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
        if (SdkManager.checkServiceReadyNotify(manager)) {
            SdkManager.setPendingAction(manager, -1);
            // A failed validation reports -3 and a failed pay check reports -1, both with null
            // data; in these two cases nothing is registered or sent.
            if (!signPayInfo.check()) {
                Logger.debug(StringDecoder.decode(new byte[]{}, 126), signPayInfo.toString());
                callback.onSignPayResult(-3, null);
                return;
            }
            if (!SdkManager.getSecretaryManager(manager).startPayCheck(activity)) {
                callback.onSignPayResult(-1, null);
                return;
            }
            // The callback is registered only after both checks pass, keyed by agreement number so
            // it can be found by that number later.
            SdkManager.getSignPayCallbacks(manager).put(signPayInfo.getCpAgreementNo(), callback);
            // An empty uid is replaced by the display name of the plugin registered for the
            // manager's package; if no plugin is found, the uid stays empty.
            if (TextUtils.isEmpty(signPayInfo.getUid())) {
                PluginInfo plugin = PluginRegistry.getInstance().findByPackage(SdkManager.getPackageName(manager));
                if (plugin != null) {
                    signPayInfo.setUid(plugin.getDisplayName());
                }
            }
            JumpCommand jumpCommand = new JumpCommand(activity, 49, signPayInfo.toMapParams());
            CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), jumpCommand);
        } else {
            SdkManager.setPendingAction(manager, 5);
            SdkManager.setPendingActivity(manager, activity);
            SdkManager.setPendingSignPayInfo(manager, signPayInfo);
            SdkManager.setPendingSignPayCallback(manager, callback);
            SdkManager.showProgressDialog(manager, activity);
        }
    }
}
