package com.vivo.unionsdk.session;

import com.vivo.unionsdk.utils.Logger;

// The service is not connected (state not 0/1/2): connects again.
public class ServiceStateTask implements Runnable {
    private final SdkManager manager;
    private final int state;

    public ServiceStateTask(SdkManager manager, int state) {
        this.manager = manager;
        this.state = state;
    }

    @Override
    public void run() {
        Logger.w("ServiceStateTask", "service state " + state + ", connecting again");
        SdkManager.getAccountManager(manager).reconnect();
    }
}
