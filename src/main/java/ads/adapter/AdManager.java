package ads.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import ads.core.base.common.manager.listener.PrefStore;
import ads.core.mediation.adapter.AdCore;
import ads.core.mediation.loaded.LoadedAd;
import ads.view.AdViewRegistrar;
import app.core.ActivityHolder;
import app.util.LogUtil;

/**
 * The ad side as the rest of the app sees it: the activity lifecycle, the overlay containers,
 * the slots and the loaded ads, all kept by {@link AdCore}.
 */
public class AdManager {
    private static final String TAG = "AdManager";
    /** Ads of an interstitial type shown again after the app was away this long. */
    public static final long BACKGROUND_TIMEOUT_MS = 30000L;

    /** Guards that a host may set: AdCore asks them before it shows or starts a network. */
    public interface AdGuard {
        boolean isActive();

        boolean isBlocked(String provider);

        void reset();
    }

    public static AdGuard clickListener;
    public static AdGuard showListener;
    public static PrefStore prefStore = new PrefStore();

    private static final AdManager instance = new AdManager();
    private boolean enabled = true;
    private int policy;
    private long pausedAt;
    private String backgroundAdType = "";

    public static AdManager getInstance() {
        return instance;
    }

    /** The ad side's registry of slots and loaded ads (this manager). */
    public static AdManager getCore() {
        return instance;
    }

    private static AdCore core() {
        return AdCore.getInstance();
    }

    /** Removes an ad view (or the container that wraps it) from the screen. */
    public static void removeView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void init() {
        LogUtil.debugInfo(TAG, "ads enabled " + enabled + " policy " + policy);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        core().setEnabled(enabled);
    }

    public void setPolicy(int policy) {
        this.policy = policy;
    }

    public int getPolicy() {
        return policy;
    }

    public void setBackgroundAdType(String type) {
        backgroundAdType = type == null ? "" : type;
    }

    public Application getApplication() {
        Application app = core().getApplication();
        return app != null ? app : ActivityHolder.getAppContextHolder().getApplication();
    }

    public Context getContext() {
        return getApplication();
    }

    public Activity getCurrentActivity() {
        return core().getCurrentActivity();
    }

    public FrameLayout findContainer(String name) {
        return core().findContainer(name);
    }

    public FrameLayout getAdContainer(String name) {
        return core().findContainer(name);
    }

    public ViewHost getViewHost(AdSlot slot) {
        return core().createViewHost(slot);
    }

    public AdSlot getSlotById(int id) {
        return core().getSlot(id);
    }

    public List<AdSlot> getSlotsByType(String type) {
        List<AdSlot> list = new ArrayList<>();
        for (AdSlot slot : core().slots.values()) {
            if (slot.getType().equals(type)) {
                list.add(slot);
            }
        }
        return list;
    }

    /** The loaded ad of a slot id. */
    public LoadedAd get(int slotId) {
        return (LoadedAd) TaskScheduler.getInstance().getViewRegistrar(slotId);
    }

    /** The native ad data loaded for a slot, or null. */
    public AdViewRegistrar getRegistrar(AdSlot slot) {
        Object data = slot == null ? null : TaskScheduler.getInstance().get(slot.getId());
        return data instanceof AdViewRegistrar ? (AdViewRegistrar) data : null;
    }

    /** The native ad data loaded for the slot of a name, or null. */
    public AdViewRegistrar getRegistrar(String name) {
        for (AdSlot slot : core().slots.values()) {
            AdViewRegistrar data = slot.getName().equals(name) ? getRegistrar(slot) : null;
            if (data != null) {
                return data;
            }
        }
        return null;
    }

    public AdViewRegistrar getViewRegistrar(AdSlot slot) {
        return getRegistrar(slot);
    }

    // ---- lifecycle, handed to AdCore ----
    public void applicationAttachBaseContext(Application application, Context context) {
        core().applicationAttachBaseContext(application, context);
    }

    public void applicationOnCreate(Application application) {
        core().applicationOnCreate(application);
    }

    public void activityOnCreate(Activity activity) {
        AdRuntime.getInstance().setActivity(activity);
        core().activityOnCreate(activity);
    }

    public void activityOnResume(Activity activity) {
        AdRuntime.getInstance().setActivity(activity);
        core().activityOnResume(activity);
    }

    public void activityOnPause(Activity activity) {
        pausedAt = System.currentTimeMillis();
        core().activityOnPause(activity);
    }

    public void destroyActivity(Activity activity) {
        core().activityOnDestroy(activity);
    }

    /** Back from the background after the timeout: a loaded ad of the background type is shown. */
    public boolean checkBackgroundTimeout() {
        if (pausedAt == 0 || System.currentTimeMillis() - pausedAt < BACKGROUND_TIMEOUT_MS) {
            return false;
        }
        pausedAt = 0;
        TaskScheduler.getInstance().showAd(backgroundAdType);
        return true;
    }
}
