package com.vivo.mobilead.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.core.ActivityHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells whether the app has a started activity, and reports the changes. */
public class AppStateMonitor implements Application.ActivityLifecycleCallbacks {
    private static final AppStateMonitor INSTANCE = new AppStateMonitor();
    private final List<StateListener> listeners = new CopyOnWriteArrayList<>();
    private int started;
    private boolean registered;

    public interface StateListener {
        void onForeground();

        void onBackground();
    }

    public static AppStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application app) {
        if (!registered && app != null) {
            registered = true;
            app.registerActivityLifecycleCallbacks(this);
            // the SDK starts after the game's screen: the activity already in front counts as started
            Activity front = ActivityHolder.getAppContextHolder().getCurrentActivity();
            if (front != null && front.getWindow().getDecorView().isShown()) {
                started = 1;
            }
        }
    }

    /** Before init the app counts as in the foreground. */
    public boolean isInBackground() {
        return registered && started == 0;
    }

    public void addListener(StateListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(StateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            for (StateListener l : listeners) l.onForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            for (StateListener l : listeners) l.onBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    @Override
    public void onActivityResumed(Activity activity) { }

    @Override
    public void onActivityPaused(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityDestroyed(Activity activity) { }
}
