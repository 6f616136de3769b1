/*
 * Handles the pay button of RetainDialog by logging an event, dismissing the dialog and sending a
 * PayInfoRequest built from the AuthManager params, with the reply going to PayInfoCallback.
 */
package com.vivo.sdkplugin.dialog;

import android.view.View;

import com.vivo.sdkplugin.request.PayInfoRequest;
import com.vivo.unionsdk.session.AuthManager;
import com.vivo.unionsdk.session.SdkManager;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class RetainPayClickListener implements View.OnClickListener {

    public final ExitDialog.RetainDialog dialog;

    public RetainPayClickListener(ExitDialog.RetainDialog retainDialog) {
        this.dialog = retainDialog;
    }

    @Override
    public void onClick(View view) {
        ExitDialog.reportEvent(this.dialog.getContext(), StringDecoder2.decode(new byte[0], 168), StringDecoder.decode(new byte[]{29}, 45));
        // The dialog is dismissed before the request goes out; PayInfoCallback still holds it
        // through this listener and cancels it if no pay info comes back.
        this.dialog.dismiss();
        PayInfoRequest request = new PayInfoRequest();
        request.setParams(AuthManager.getInstance().getParams());
        // The host app's package name goes with the command.
        SdkManager.getInstance().sendCommandWithListener(request, new PayInfoCallback(this), this.dialog.getContext().getPackageName());
    }
}
