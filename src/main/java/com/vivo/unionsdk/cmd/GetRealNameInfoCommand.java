package com.vivo.unionsdk.cmd;

// Asks the service for the real-name state.
public class GetRealNameInfoCommand extends BaseCommand {
    public GetRealNameInfoCommand() {
        super(10018);
    }
}
