package com.vivo.unionsdk.cmd;

// Registers this client for secretary messages.
public class RegisterSecretaryCommand extends BaseCommand {
    public RegisterSecretaryCommand() {
        super(10010);
    }
}
