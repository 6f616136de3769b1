package analytics.entry;

import java.util.ArrayList;
import java.util.HashMap;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.util.MmkvStore;

/**
 * What the game asked to watch: per event the counts {@link EventTracker} keeps and when it
 * last fired; the watched names and the listener go to EventTracker.
 */
public class AnalyticsStore {
    private static final AnalyticsStore instance = new AnalyticsStore();
    private static final String TIME = "ev_time_";

    public interface EventListener {
        void onEvent(String event, HashMap<String, String> data);
    }

    public static AnalyticsStore getInstance() {
        return instance;
    }

    public void logEvent(String event, HashMap<String, String> data) {
        MmkvStore.putLong(TIME + event, System.currentTimeMillis());
        EventTracker.getInstance().dispatchEvent(event, data);
    }

    /** Times the event was shown, as EventTracker.incrementCounter keeps it. */
    public int getCount(String event) {
        return MmkvStore.getInt(StringDecoder.decode(new byte[]{}, 101) + event, 0);
    }

    /** Times it was shown with a counted status, as EventTracker.countIfValid keeps it. */
    public int getFailureCount(String event) {
        return MmkvStore.getInt(StringDecoder2.decode(new byte[]{}, 228) + event, 0);
    }

    public long getTimestamp(String event) {
        return MmkvStore.getLong(TIME + event, 0L);
    }

    /** Whether the event fired since the app was installed. */
    public boolean getFlag(String event) {
        return getTimestamp(event) > 0;
    }

    public void uploadEvents(ArrayList<String> names) {
        EventTracker.getInstance().setAllowedNames(names);
    }

    public void addEventListener(EventListener listener) {
        EventTracker.getInstance().setListener(listener);
    }
}
