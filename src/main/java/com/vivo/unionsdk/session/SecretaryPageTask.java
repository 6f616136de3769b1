package com.vivo.unionsdk.session;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpIndirectCommand;
import com.vivo.unionsdk.open.VivoConstants;

// Opens the service's secretary page.
public class SecretaryPageTask implements Runnable {
    private final SdkManager manager;

    public SecretaryPageTask(SdkManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (SdkManager.checkServiceReadyNotify(manager)) {
            JumpIndirectCommand command = new JumpIndirectCommand();
            command.setParams(VivoConstants.JumpType.SECRETARY);
            CommandClient.getInstance().sendCommandToServer(SdkManager.getAppContext(manager).getPackageName(), command);
        }
    }
}
