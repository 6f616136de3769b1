package com.vivo.unionsdk.cmd;

// Registers this client for missed-order events.
public class MissOrderHandlerCommand extends BaseCommand {
    public MissOrderHandlerCommand() {
        super(10009);
    }
}
