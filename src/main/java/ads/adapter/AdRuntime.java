package ads.adapter;

import android.app.Activity;

import java.lang.ref.WeakReference;

import ads.core.mediation.loaded.LoadedAd;

/** The ad side's own record of the activity the game runs in, and where slot events are sent. */
public class AdRuntime {
    private static final AdRuntime instance = new AdRuntime();
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static AdRuntime getInstance() {
        return instance;
    }

    public Activity getActivity() {
        return activity.get();
    }

    public void setActivity(Activity a) {
        activity = new WeakReference<>(a);
    }

    /** A slot the game touched again: it is loaded when its ad is ready, else the game is told it failed. */
    public void dispatchEvent(AdSlot slot) {
        if (TaskScheduler.getInstance().isReady(slot)) {
            CallbackRouter.shared().notifyReady(slot);
        } else {
            CallbackRouter.shared().notifyError(slot);
        }
    }
}
