package com.vivo.unionsdk.session;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.GetRealNameInfoCommand;

// Asks the service for the real-name state.
public class RealNameCheckTask implements Runnable {
    private final SdkManager manager;

    public RealNameCheckTask(SdkManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (SdkManager.checkServiceReady(manager, false)) {
            CommandClient.getInstance().sendCommandToServer(SdkManager.getAppContext(manager).getPackageName(), new GetRealNameInfoCommand());
        }
    }
}
