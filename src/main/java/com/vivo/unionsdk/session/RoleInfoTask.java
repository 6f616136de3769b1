package com.vivo.unionsdk.session;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.RoleInfoCommand;
import com.vivo.unionsdk.open.VivoRoleInfo;

// Reports the player's role to the service.
public class RoleInfoTask implements Runnable {
    private final SdkManager manager;
    private final VivoRoleInfo roleInfo;

    public RoleInfoTask(SdkManager manager, VivoRoleInfo roleInfo) {
        this.manager = manager;
        this.roleInfo = roleInfo;
    }

    @Override
    public void run() {
        if (roleInfo != null && SdkManager.checkServiceReady(manager, false)) {
            RoleInfoCommand command = new RoleInfoCommand();
            command.setParams(roleInfo);
            CommandClient.getInstance().sendCommandToServer(SdkManager.getAppContext(manager).getPackageName(), command);
        }
    }
}
