/*
 * Receives the pay info fetched for RetainPayClickListener. With a result it starts a payment
 * through the provider from InitManager; without one it reports code 105 and cancels the retain
 * dialog.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;

import com.vivo.sdkplugin.callback.PayInfoListener;
import com.vivo.unionsdk.session.AuthManager;
import com.vivo.unionsdk.session.InitManager;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder2;

public class PayInfoCallback implements PayInfoListener {

    public final RetainPayClickListener parent;

    public PayInfoCallback(RetainPayClickListener retainPayClickListener) {
        this.parent = retainPayClickListener;
    }

    @Override
    public void onPayInfo(VivoPayInfo vivoPayInfo) {
        // The dialog is reached through the parent listener; it was already dismissed by the pay
        // click, and it is still cancelled here.
        if (vivoPayInfo == null) {
            AuthManager.getInstance().onVerifyFailed(105);
            this.parent.dialog.cancel();
            return;
        }
        Activity activity = (Activity) this.parent.dialog.getHostContext();
        Logger.i(StringDecoder2.decode(new byte[0], 165), StringDecoder2.decode(new byte[0], 184));
        // The retain dialog's host context is cast to Activity for the pay call, and
        // PayResultCallback receives this object to reach the same chain.
        InitManager.getInstance().getProvider().pay(activity, vivoPayInfo, new PayResultCallback(this));
    }
}
