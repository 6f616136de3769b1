package com.vivo.unionsdk.plugin;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.utils.Logger;

// Binding of ServiceBinder to the service app: registers the client and reports ready (0) or failure (3).
public class PluginServiceConnection implements ServiceConnection {
    private final ServiceBinder owner;

    public PluginServiceConnection(ServiceBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        ExecuteServiceAIDL service = ExecuteServiceAIDL.Stub.asInterface(binder);
        ServiceBinder.writeService(owner, service);
        if (service == null) {
            Logger.w("PluginServiceConnection", "service gave no interface");
            if (owner.callback != null) {
                owner.callback.onStatus(3);
            }
            return;
        }
        owner.register(owner.registerMode);
        ServiceBinder.writeRegistered(owner, true);
        if (owner.callback != null) {
            owner.callback.onStatus(0);
        }
        BaseCommand command = ServiceBinder.readCommand(owner);
        if (command != null) {
            CommandClient.getInstance().sendCommandToServer(owner.context.getPackageName(), command);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        ServiceBinder.writeService(owner, null);
        ServiceBinder.writeRegistered(owner, false);
    }
}
