package com.vivo.unionsdk.cmd;

// Asks the service to log the account out.
public class ClientRequestLogoutCommand extends BaseCommand {
    public ClientRequestLogoutCommand() {
        super(10005);
    }

    public void setCommandParams(int reason) {
        addParam("reason", String.valueOf(reason));
    }
}
