package com.vivo.unionsdk.cmd;

// Stops the vibration.
public class CancelVibrateCommand extends BaseCommand {
    public CancelVibrateCommand() {
        super(10016);
    }
}
