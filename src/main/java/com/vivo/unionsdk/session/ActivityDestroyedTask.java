package com.vivo.unionsdk.session;

// After an activity closed: checks again the orders still waiting for an answer.
public class ActivityDestroyedTask implements Runnable {
    private final ActivityWatcher watcher;

    public ActivityDestroyedTask(ActivityWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        if (SdkManager.getCurrentActivity(watcher.manager) == null) {
            watcher.manager.recheckPendingOrders();
        }
    }
}
