package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.session.SdkManager;

// The player's choice in the service's exit dialog.
public class ExitResultReply extends Callback {
    public static final int ID = 20003;

    public ExitResultReply() {
        super(ID);
    }

    @Override
    public void doExec(Context context, boolean isPassVerify) {
        if (Boolean.parseBoolean(getParam("confirm"))) {
            SdkManager.getInstance().onExitConfirmed(getParam("from"));
        } else {
            SdkManager.getInstance().onExitCancelled(getParam("from"));
        }
    }
}
