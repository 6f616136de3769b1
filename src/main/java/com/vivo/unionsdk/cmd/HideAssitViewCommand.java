package com.vivo.unionsdk.cmd;

// Hides the floating assist view.
public class HideAssitViewCommand extends BaseCommand {
    public HideAssitViewCommand() {
        super(10006);
    }

    public void setCommandParams(long delay, String reason) {
        addParam("delay", String.valueOf(delay));
        addParam("reason", reason);
    }
}
