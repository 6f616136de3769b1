/*
 * Tracks whether the app is in the foreground by following Activity lifecycle callbacks, and tells
 * registered listeners about each transition. The callbacks remember the hash of one activity as
 * the active one. A start or resume while no hash is stored counts as entering the foreground, and
 * stopping the remembered activity counts as leaving it. Callbacks are registered only when init
 * receives an Application. Until a transition occurs, isForeground asks DeviceInfoUtil instead.
 * addListenerWithTimeout removes its listener again after a delay read from settings.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.qq.e.comm.managers.GDTADManager;

import app.strings.StringDecoder2;

import java.util.ArrayList;
import java.util.List;

public class AppForegroundMonitor {
    private Context appContext;
    /**
     * Zero means no activity is recorded; otherwise it holds the hashCode of the activity last
     * started or resumed.
     */
    private int activeActivityHash;
    /**
     * Modified only inside runnables posted to TaskRunner, and iterated by the notify methods.
     */
    private final List<AppStateListener> listeners = new ArrayList<>();
    /**
     * UNKNOWN until the first lifecycle transition or the first isForeground call. It is volatile
     * because it is read outside the lifecycle callbacks.
     */
    private volatile int state = State.UNKNOWN;
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Records only when nothing is stored, so a pause never replaces the active hash.
            // After a stop has cleared it, a pause can seed it again without any foreground event.
            if (activeActivityHash != 0) {
                return;
            }
            if (activity != null) {
                activeActivityHash = activity.hashCode();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Captured before overwriting so that a move from zero is detected. A null activity
            // leaves the hash at zero, yet it still notifies foreground.
            int currentHash = activeActivityHash;
            if (activity != null) {
                activeActivityHash = activity.hashCode();
            }
            if (currentHash == 0) {
                notifyForeground();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            int currentHash = activeActivityHash;
            activeActivityHash = activity != null ? activity.hashCode() : currentHash;
            if (currentHash == 0) {
                notifyForeground();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Only the remembered activity's stop counts. Example: A starts (hash A, foreground),
            // B starts (hash B, no event), A stops (hash is B, no event), B stops (hash 0,
            // background).
            if (activity != null && activity.hashCode() == activeActivityHash) {
                activeActivityHash = 0;
                notifyBackground();
            }
        }
    };

    private AppForegroundMonitor() {
    }

    public static AppForegroundMonitor getInstance() {
        // Eager singleton created when Holder is first loaded.
        return Holder.getInstance();
    }

    private void notifyForeground() {
        state = State.FOREGROUND;
        for (AppStateListener listener : listeners) {
            listener.onForeground();
        }
    }

    private void notifyBackground() {
        state = State.BACKGROUND;
        for (AppStateListener listener : listeners) {
            listener.onBackground();
        }
    }

    public void init(Context context) {
        appContext = context;
        // A non-Application context is still stored for the isForeground fallback, but no
        // lifecycle events will arrive.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    public void addListener(final AppStateListener listener) {
        if (listener != null) {
            // Adding is deferred through TaskRunner, so a transition just after this call may not
            // reach the listener. A listener already present is not added twice.
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    if (!listeners.contains(listener)) {
                        listeners.add(listener);
                    }
                }
            });
        }
    }

    public void removeListener(final AppStateListener listener) {
        if (listener != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    listeners.remove(listener);
                }
            });
        }
    }

    public boolean isForeground() {
        if (state == State.UNKNOWN) {
            // The fallback result is cached in state, and only later lifecycle events change it.
            state = DeviceInfoUtil.isAppForeground(appContext) ? State.FOREGROUND : State.BACKGROUND;
        }
        return state == State.FOREGROUND;
    }

    /**
     * Returns false and registers nothing when the app is in the background.
     */
    public boolean addListenerWithTimeout(final AppStateListener listener) {
        if (isForeground()) {
            addListener(listener);
            // Delay from a setting with default 2000, passed to TaskRunner.postDelayed for the
            // removal.
            final long timeout = GDTADManager.getInstance().getSM().getInteger(StringDecoder2.decode(new byte[]{}, 62), 2000);
            TaskRunner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppForegroundMonitor.this.removeListener(listener);
                }
            }, timeout);
            return true;
        }
        return false;
    }

    public static class State {
        /**
         * Plain mutable statics, compared by value against state.
         */
        public static int UNKNOWN = -1;
        public static int BACKGROUND = 0;
        public static int FOREGROUND = 1;
    }

    public static class Holder {
        private static final AppForegroundMonitor INSTANCE = new AppForegroundMonitor();

        public static AppForegroundMonitor getInstance() {
            return INSTANCE;
        }
    }

    public interface AppStateListener {
        void onForeground();

        void onBackground();
    }
}
