package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.open.VivoRoleInfo;

// Reports the player's role to the service.
public class RoleInfoCommand extends BaseCommand {
    public RoleInfoCommand() {
        super(10020);
    }

    public void setParams(VivoRoleInfo roleInfo) {
        addParams(roleInfo.toMapParams());
    }
}
