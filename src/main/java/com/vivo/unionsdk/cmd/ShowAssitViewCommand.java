package com.vivo.unionsdk.cmd;

// Shows the floating assist view at a position.
public class ShowAssitViewCommand extends BaseCommand {
    public ShowAssitViewCommand() {
        super(10007);
    }

    public void setCommandParams(int x, int y, boolean foreground, String reason) {
        addParam("x", String.valueOf(x));
        addParam("y", String.valueOf(y));
        addParam("foreground", String.valueOf(foreground));
        addParam("reason", reason);
    }
}
