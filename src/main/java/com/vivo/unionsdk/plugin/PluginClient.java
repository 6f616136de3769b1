package com.vivo.unionsdk.plugin;

import com.vivo.plugin.aidl.IClient;
import com.vivo.unionsdk.cmd.CommandClient;

// Receives the commands the service app sends to this client.
public class PluginClient extends IClient.Stub {
    private final ServiceBinder owner;

    public PluginClient(ServiceBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onCommand(String commandKey, String jsonArg) {
        CommandClient.getInstance().onServerCommand(commandKey, jsonArg);
    }
}
