/*
 * Handles the positive button of ConfirmDialog: the first click records an event and asks AppUtils
 * to exit the host activity, and later clicks do nothing.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.view.View;

import com.vivo.unionsdk.utils.AppUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class ConfirmClickListener implements View.OnClickListener {

    public final ExitDialog.ConfirmDialog dialog;

    public ConfirmClickListener(ExitDialog.ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View view) {
        ExitDialog.ConfirmDialog confirmDialog = this.dialog;
        // Ignore repeated clicks
        if (!confirmDialog.clicked) {
            // The flag is kept on the dialog and set before the exit call, so a tap arriving while
            // the exit is under way is dropped.
            confirmDialog.clicked = true;
            ExitDialog.reportEvent(confirmDialog.getContext(), StringDecoder.decode(new byte[0], 231), StringDecoder2.decode(new byte[0], 11));
            // ExitDialog builds this dialog with its own activity, and the cast relies on the host
            // context being an Activity.
            AppUtils.exitApp((Activity) this.dialog.getHostContext(), StringDecoder.decode(new byte[0], 34));
        }
    }
}
