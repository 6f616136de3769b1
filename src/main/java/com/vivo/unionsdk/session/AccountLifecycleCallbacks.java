package com.vivo.unionsdk.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

// Keeps AccountManager's current activity, on which the web pages open.
public class AccountLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final AccountManager manager;

    public AccountLifecycleCallbacks(AccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AccountManager.setCurrentActivity(manager, activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (AccountManager.getCurrentActivity(manager) == activity) {
            AccountManager.setCurrentActivity(manager, null);
        }
    }
}
