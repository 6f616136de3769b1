package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.open.VivoConstants;

// Opens a service page by its jump type.
public class JumpIndirectCommand extends BaseCommand {
    public JumpIndirectCommand() {
        super(10008);
    }

    public void setParams(VivoConstants.JumpType type) {
        addParam("type", type.name());
    }
}
