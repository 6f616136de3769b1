/*
 * Runnable that first dismisses the progress dialog shown for the given activity, then shows a
 * short toast only if the account manager exists and reports a login state other than 0.
 */
package com.vivo.unionsdk.session;

import android.app.Activity;
import android.widget.Toast;

import com.vivo.unionsdk.AppConfig;

import app.strings.StringDecoder2;

public class CheckResultToastTask implements Runnable {

    public final SdkManager controller;
    public final Activity activity;

    public CheckResultToastTask(SdkManager controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void run() {
        SdkManager.dismissProgressDialog(controller, activity);
        // A null account manager skips the toast, but the dialog is still dismissed because that
        // step runs first.
        if (SdkManager.getAccountManager(controller) != null) {
            int loginState = SdkManager.getAccountManager(controller).getLoginState();
            if (loginState != 0) {
                Toast.makeText(SdkManager.getAppContext(controller),
                        AppConfig.getText(StringDecoder2.decode(new byte[]{}, 195)), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
