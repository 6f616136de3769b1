package com.vivo.unionsdk.session;

import com.vivo.unionsdk.plugin.PluginConnector;

// After the service app was installed or updated: connects again.
public class DelayedInitTask implements Runnable {
    private final SdkManager manager;

    public DelayedInitTask(SdkManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (SdkManager.getAccountManager(manager) != null) {
            SdkManager.getAccountManager(manager).reconnect();
        }
    }
}
