package com.vivo.unionsdk.callback;

import android.content.DialogInterface;

import com.vivo.unionsdk.open.VivoExitCallback;

// "Cancel" in the exit dialog.
public class ExitCancelListener implements DialogInterface.OnClickListener {
    private final UnionSdkImpl owner;
    private final VivoExitCallback callback;

    public ExitCancelListener(UnionSdkImpl owner, VivoExitCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        callback.onExitCancel();
    }
}
