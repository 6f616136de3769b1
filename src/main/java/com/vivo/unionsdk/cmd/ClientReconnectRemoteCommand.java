package com.vivo.unionsdk.cmd;

// Tells the service that the client (re)connected.
public class ClientReconnectRemoteCommand extends BaseCommand {
    public ClientReconnectRemoteCommand() {
        super(10003);
    }
}
