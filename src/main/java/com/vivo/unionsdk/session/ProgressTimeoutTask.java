package com.vivo.unionsdk.session;

import android.app.Activity;

// Closes the waiting dialog when the service did not get ready in time.
public class ProgressTimeoutTask implements Runnable {
    private final SdkManager manager;
    private final Activity activity;

    public ProgressTimeoutTask(SdkManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        SdkManager.dismissProgressDialog(manager, activity);
    }
}
