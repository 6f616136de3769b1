package com.vivo.unionsdk.session;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.GameVibrateCommand;
import com.vivo.unionsdk.open.VibrateStatusCallback;

// Asks whether the device can play game vibrations.
public class VibrateStatusTask implements Runnable {
    private final SdkManager manager;
    private final VibrateStatusCallback callback;

    public VibrateStatusTask(SdkManager manager, VibrateStatusCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback == null) {
            return;
        }
        if (!SdkManager.checkServiceReady(manager, false)) {
            callback.onReceivedVibrateStatus(1);
        } else if (!SdkManager.getSecretaryManager(manager).isVibrateSupported()) {
            callback.onReceivedVibrateStatus(2);
        } else {
            SdkManager.setVibrateCallback(manager, callback);
            CommandClient.getInstance().sendCommandToServer(SdkManager.getAppContext(manager).getPackageName(), new GameVibrateCommand());
        }
    }
}
