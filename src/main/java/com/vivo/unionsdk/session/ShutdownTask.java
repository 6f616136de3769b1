package com.vivo.unionsdk.session;

// On process exit: tells the service the game left.
public class ShutdownTask implements Runnable {
    private final SdkManager manager;

    public ShutdownTask(SdkManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (SdkManager.getAppContext(manager) != null) {
            manager.requestLogout(20001);
        }
    }
}
