package com.vivo.unionsdk.session;

// A new connection state from the service.
public class StateUpdateTask implements Runnable {
    private final SdkManager manager;
    private final int state;

    public StateUpdateTask(SdkManager manager, int state) {
        this.manager = manager;
        this.state = state;
    }

    @Override
    public void run() {
        manager.initAfterLogin(state);
    }
}
