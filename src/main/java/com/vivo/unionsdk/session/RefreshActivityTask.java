package com.vivo.unionsdk.session;

import android.app.Activity;

// Runs the login again once the service check passed or the service became ready.
public class RefreshActivityTask implements Runnable {
    private final SdkManager manager;
    private final Activity activity;

    public RefreshActivityTask(SdkManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        new LoginTask2(manager, activity).run();
    }
}
