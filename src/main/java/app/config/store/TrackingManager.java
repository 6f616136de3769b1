package app.config.store;

import android.content.Context;

import com.q.udl.TrackingClient;

import java.util.Map;

import app.core.ActivityHolder;
import app.util.MmkvStore;

/** The tracking session: when it started, the app's context, and the events it hands to the tracking client. */
public final class TrackingManager {
    private static final String USER_KEY = "tracking_user";
    private static TrackingManager instance;
    public final long lastStartTime = System.currentTimeMillis();
    public final Context context;

    private TrackingManager(Context context) {
        this.context = context;
    }

    public static synchronized TrackingManager getInstance() {
        if (instance == null) {
            instance = new TrackingManager(ActivityHolder.getAppContextHolder().getApplication());
        }
        return instance;
    }

    public void track(String event, Map<String, ?> params) {
        TrackingClient.getInstance().event(context, event, params);
    }

    /** The user the tracking session counts today's events under. */
    public String getDailyStatus() {
        return MmkvStore.getString(USER_KEY, "");
    }
}
