package com.vivo.sdkplugin.dialog;

import android.view.View;

// "OK" in the tip dialog.
public class TipConfirmClickListener implements View.OnClickListener {
    private final TipDialog.MessageDialog dialog;

    public TipConfirmClickListener(TipDialog.MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
