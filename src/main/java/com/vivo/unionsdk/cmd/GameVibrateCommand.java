package com.vivo.unionsdk.cmd;

// Plays a vibration effect.
public class GameVibrateCommand extends BaseCommand {
    public GameVibrateCommand() {
        super(10015);
    }

    public void setEffectID(int effectId) {
        addParam("effectId", String.valueOf(effectId));
    }
}
