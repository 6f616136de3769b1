/*
 * Tracks the host app's activity lifecycle for SdkManager, reading and writing the manager's
 * shared state only through its static helpers. Every callback except onActivityResumed first
 * clears the manager's recheck flag. onActivityResumed sets that flag to true, but only for
 * activities that ActivityFilter accepts, and also records that activity as current. Creation adds
 * the activity to the active-callback set and may show a pending assist view. Pause, stop and
 * destroy remove it from the manager, passing 200L on pause and 0L on stop and destroy; destroy
 * also drops its account callback and posts a follow-up task.
 */
package com.vivo.unionsdk.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.vivo.unionsdk.ActivityFilter;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
    /**
     * The manager these callbacks keep in step with the visible activity; it is never replaced
     * after construction.
     */
    public final SdkManager manager;

    public ActivityWatcher(SdkManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        SdkManager.setNeedRecheck(manager, false);
        SdkManager.getActiveCallbackKeys(manager).add(activity);
        // The assist view is shown here only for app types 0 and 1, and only when hasPendingShow
        // reports a show; for any other app type, creation leaves the view alone.
        if ((SdkManager.getAppType(manager) == 0 || SdkManager.getAppType(manager) == 1) && SdkManager.getAssistViewManager(manager).hasPendingShow()) {
            SdkManager.getAssistViewManager(manager).show();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        SdkManager.setNeedRecheck(manager, false);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.debug(StringDecoder2.decode(new byte[]{}, 195),
                StringDecoder.decode(new byte[]{}, 172) + activity.getClass().getCanonicalName());
        // Only accepted activities become current, set the recheck flag and are added to the
        // manager; rejected ones are just logged. getCanonicalName returns null for anonymous or
        // local classes, and that null is what the filter receives.
        if (ActivityFilter.accept(activity.getClass().getCanonicalName())) {
            SdkManager.setCurrentActivity(manager, activity);
            SdkManager.setNeedRecheck(manager, true);
            SdkManager.addActivity(manager, activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        SdkManager.setNeedRecheck(manager, false);
        SdkManager.removeActivity(manager, activity, 200L, StringDecoder.decode(new byte[]{}, 63));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        SdkManager.setNeedRecheck(manager, false);
        SdkManager.removeActivity(manager, activity, 0L, StringDecoder2.decode(new byte[]{}, 18));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        SdkManager.setNeedRecheck(manager, false);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        SdkManager.setNeedRecheck(manager, false);
        // Clears the current activity only when it is this one, so destroying a background
        // activity keeps the reference to the activity in front.
        if (SdkManager.getCurrentActivity(manager) == activity) {
            SdkManager.setCurrentActivity(manager, null);
        }
        SdkManager.removeActivity(manager, activity, 0L, StringDecoder.decode(new byte[]{}, 188));
        // Account callbacks are keyed by canonical class name, so every instance of one activity
        // class shares a single entry, and destroying any instance removes it.
        if (SdkManager.getAccountCallbacks(manager) != null) {
            SdkManager.getAccountCallbacks(manager).remove(activity.getClass().getCanonicalName());
        }
        SdkManager.getActiveCallbackKeys(manager).remove(activity);
        // The follow-up ActivityDestroyedTask runs 200 ms later on the main handler, after this
        // activity has already left the active set.
        SdkManager.getMainHandler(manager).postDelayed(new ActivityDestroyedTask(this), 200);
    }
}
