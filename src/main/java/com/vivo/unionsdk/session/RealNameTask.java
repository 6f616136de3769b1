package com.vivo.unionsdk.session;

import android.app.Activity;

import com.vivo.unionsdk.open.FillRealNameCallback;

// Real-name fill: reads the state first; RealNameInfoListener opens the fill page when needed.
public class RealNameTask implements Runnable {
    public final SdkManager controller;
    public final Activity activity;
    private final FillRealNameCallback callback;

    public RealNameTask(SdkManager controller, FillRealNameCallback callback, Activity activity) {
        this.controller = controller;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {
        SdkManager.setRealNameCallback(controller, callback);
        controller.queryRealNameInfo(activity, new RealNameInfoListener(this));
    }
}
