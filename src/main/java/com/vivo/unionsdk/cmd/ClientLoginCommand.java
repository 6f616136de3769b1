package com.vivo.unionsdk.cmd;

// Tells the service about the login the client restored or got.
public class ClientLoginCommand extends BaseCommand {
    public ClientLoginCommand() {
        super(10004);
    }

    public void setCommandParams(String loginInfo, boolean restored) {
        addParam("loginInfo", loginInfo);
        addParam("restored", String.valueOf(restored));
    }
}
