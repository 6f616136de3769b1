package com.vivo.unionsdk.open;

import com.vivo.unionsdk.cmd.BaseCommand;

// A game-defined command passed to the service under a key.
public class VivoUnionCommand extends BaseCommand {
    public VivoUnionCommand() {
        super(10019);
    }

    public void setCommandParams(String key, String params) {
        addParam("key", key);
        addParam("params", params);
    }
}
