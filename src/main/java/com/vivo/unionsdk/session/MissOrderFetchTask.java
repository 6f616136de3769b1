package com.vivo.unionsdk.session;

// Asks the service for the missed orders.
public class MissOrderFetchTask implements Runnable {
    private final SdkManager manager;

    public MissOrderFetchTask(SdkManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        SdkManager.getMissOrderHelper(manager).queryOrder();
    }
}
