/*
 * Handles the cancel button of RetainDialog: it logs an event, cancels the dialog, then reports
 * code 106, the same code the dialog's back press reports.
 */
package com.vivo.sdkplugin.dialog;

import android.view.View;

import com.vivo.unionsdk.session.AuthManager;

import app.strings.StringDecoder;

public class RetainCancelClickListener implements View.OnClickListener {

    public final ExitDialog.RetainDialog dialog;

    public RetainCancelClickListener(ExitDialog.RetainDialog retainDialog) {
        this.dialog = retainDialog;
    }

    @Override
    public void onClick(View view) {
        ExitDialog.reportEvent(this.dialog.getContext(), StringDecoder.decode(new byte[0], 87), StringDecoder.decode(new byte[0], 161));
        // Unlike ConfirmCancelClickListener, the dialog is cancelled before the failure is
        // reported.
        this.dialog.cancel();
        AuthManager.getInstance().onVerifyFailed(106);
    }
}
