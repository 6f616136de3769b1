package com.launch.delegate;

import android.app.Application;
import android.content.Context;

import app.util.LogUtil;

/** A piece of the app's start-up, run by common.sdk.SdkInitializer in order of priority. */
public abstract class AppDelegate {
    public abstract void onApplicationCreate(Application app);

    public abstract void onAttachBaseContext(Application app, Context base);

    public abstract int getPriority();

    public void notifyInitFinished() {
        LogUtil.debugInfo(AppDelegate.class.getSimpleName(), getClass().getName() + " initialized");
    }
}
