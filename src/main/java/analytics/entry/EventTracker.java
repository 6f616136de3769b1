/*
 * Counts incoming analytics events in persistent key-value storage and can forward them to a
 * registered listener. dispatchEvent is the entry point. For one decoded event name with non-null
 * data, it bumps a per-name counter, then bumps a second counter if the data's status field passes
 * a check. It then forwards the event when its name is in the allowed list and a listener is set.
 * The listener and the allowed list are shared state, set beforehand through their setters.
 */
package analytics.entry;

import android.text.TextUtils;

import app.util.LogUtil;
import app.util.MmkvStore;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.ArrayList;
import java.util.HashMap;

public class EventTracker {
    public static EventTracker instance;
    public AnalyticsStore.EventListener listener;
    public ArrayList<String> allowedNames;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    /**
     * Reads the stored count for the name taken from the data map, defaulting to 0 when absent,
     * and writes it back plus one; a missing name is concatenated into the key as the text null.
     */
    public final void incrementCounter(HashMap<String, String> eventData) {
        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 32), StringDecoder.decode(new byte[]{}, 57)+eventData);
        String eventName = eventData.get(StringDecoder.decode(new byte[]{}, 215));
        int eventcount = MmkvStore.getInt(StringDecoder.decode(new byte[]{}, 176)+eventName, 0);
        eventcount++;
        MmkvStore.putInt(StringDecoder.decode(new byte[]{}, 101)+eventName, eventcount);
    }


    /**
     * A null argument is ignored, so an existing listener cannot be cleared through this method.
     */
    public void setListener(AnalyticsStore.EventListener listener) {
        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 68), StringDecoder2.decode(new byte[]{}, 80)+listener);
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void dispatchEvent(String eventName, HashMap<String, String> eventData) {
        String str = StringDecoder.decode(new byte[]{}, 39)
                + eventName + StringDecoder2.decode(new byte[]{}, 140) + eventData;
        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 109), str);
        // Any other event name is only logged, with no counting or forwarding.
        if (StringDecoder.decode(new byte[]{}, 24).equals(eventName)) {
            if (eventData != null) {
                incrementCounter(eventData);
                countIfValid(eventData);
                // Only events in the allowed list are forwarded to the listener
                if (allowedNames != null && allowedNames.contains(eventName) && listener != null) {
                    listener.onEvent(eventName, eventData);
                }
            }
        }


    }

    public final void countIfValid(HashMap<String, String> eventData) {
        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 97), StringDecoder2.decode(new byte[]{}, 50)+eventData);
        String eventName = eventData.get(StringDecoder2.decode(new byte[]{}, 129));
        String eventStatus = eventData.get(StringDecoder2.decode(new byte[]{}, 96));
        // A null or empty status skips counting, as does a status equal to the decoded excluded
        // value.
        if(!TextUtils.isEmpty(eventStatus)) {
            if (!StringDecoder2.decode(new byte[]{}, 145).equals(eventStatus)) {
                int eventcount = MmkvStore.getInt(StringDecoder.decode(new byte[]{}, 117)+eventName, 0);
                eventcount++;
                MmkvStore.putInt(StringDecoder2.decode(new byte[]{}, 228)+eventName, eventcount);
            }
        }
    }

    /**
     * Null or empty lists are ignored and the previous list is kept; the given list is stored by
     * reference, so later changes to it affect filtering.
     */
    public void setAllowedNames(ArrayList<String> allowedNames) {
        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 88), StringDecoder.decode(new byte[]{}, 49)+allowedNames);
        if (allowedNames != null) {
            if (allowedNames.size() > 0) {
                this.allowedNames = allowedNames;
            }
        }
    }
}
