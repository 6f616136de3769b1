/*
 * Handles the negative button of ConfirmDialog: it records an event, reports failure code 101
 * through the AuthManager singleton, then cancels the dialog.
 */
package com.vivo.sdkplugin.dialog;

import android.view.View;

import com.vivo.unionsdk.session.AuthManager;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class ConfirmCancelClickListener implements View.OnClickListener {

    public final ExitDialog.ConfirmDialog dialog;

    public ConfirmCancelClickListener(ExitDialog.ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View view) {
        ExitDialog.reportEvent(this.dialog.getContext(), StringDecoder2.decode(new byte[0], 119), StringDecoder.decode(new byte[]{-87}, 152));
        // Same code 101 that ConfirmDialog.onBackPressed reports, so backing out and pressing
        // cancel look alike to the auth manager.
        AuthManager.getInstance().onVerifyFailed(101);
        this.dialog.cancel();
    }
}
