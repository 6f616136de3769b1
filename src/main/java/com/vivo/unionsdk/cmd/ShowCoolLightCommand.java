package com.vivo.unionsdk.cmd;

// Shows the light effect at a level.
public class ShowCoolLightCommand extends BaseCommand {
    public ShowCoolLightCommand() {
        super(10017);
    }

    public void setLevel(int level) {
        addParam("level", String.valueOf(level));
    }
}
