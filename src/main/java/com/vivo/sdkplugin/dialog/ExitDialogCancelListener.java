package com.vivo.sdkplugin.dialog;

import android.content.DialogInterface;

// Closing the verify dialog closes its page.
public class ExitDialogCancelListener implements DialogInterface.OnCancelListener {
    private final ExitDialog page;

    public ExitDialogCancelListener(ExitDialog page) {
        this.page = page;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        page.finish();
    }
}
