package analytics.entry;

import android.app.Activity;

import java.util.HashMap;

import app.core.StatsReporter;
import app.net.callback.EventSyncManager;
import app.strings.StringDecoder2;
import app.util.LogUtil;
import app.util.MmkvStore;

/**
 * Times how long the game is in the foreground (paused with the activity, kept in MMKV),
 * stores the active flag, and reports key-behaviour events and matches them against the task trees.
 */
public class AnalyticsManager {
    private static final AnalyticsManager manager = new AnalyticsManager();
    private static final String PLAY_TIME = "play_time_ms";
    private long resumedAt;
    private boolean started;

    public static AnalyticsManager getManager() {
        return manager;
    }

    public void init() {
        started = true;
        EventSyncManager.getInstance().init();
        resumeAll();
    }

    public void resumeAll() {
        if (started && resumedAt == 0) {
            resumedAt = System.currentTimeMillis();
        }
    }

    public void pauseAll() {
        if (resumedAt != 0) {
            MmkvStore.putLong(PLAY_TIME, getPlayTime() + System.currentTimeMillis() - resumedAt);
            resumedAt = 0;
        }
    }

    // Called as the game comes to the front: the play clock runs on.
    public void stopAll() {
        resumeAll();
    }

    public void handleActivity(Activity activity) {
        pauseAll();
        LogUtil.debugInfo("AnalyticsManager", activity.getLocalClassName() + " closed after " + getPlayTime() + " ms of play");
    }

    public long getPlayTime() {
        return MmkvStore.getLong(PLAY_TIME, 0L);
    }

    /** Keeps the active flag where EventAgent.getActiveFlag reads it back. */
    public void saveCounter(int flag) {
        MmkvStore.putInt(StringDecoder2.decode(new byte[]{}, 30), flag);
    }

    public void event(String key, HashMap<String, String> params) {
        StatsReporter.reportWithParams(key, params);
        EventSyncManager.getInstance().uploadEvents(key, params);
    }
}
