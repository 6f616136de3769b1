package com.vivo.unionsdk.cmd;

import android.content.Context;

// A command that the service sends back to this client; doExec runs it on the main thread.
public abstract class Callback extends BaseCommand {
    protected Callback(int commandId) {
        super(commandId);
    }

    public abstract void doExec(Context context, boolean isPassVerify);
}
