// Stand-in for the analytics SDK client com.track.event.TrackingClient (an outside analytics service):
// records each event it is given in `recorded` and logs it; sends nothing.
package com.track.event;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TrackingClient {
    private static final TrackingClient INSTANCE = new TrackingClient();
    public static final List<String> recorded = new ArrayList<>();

    public static TrackingClient getInstance() {
        return INSTANCE;
    }

    public void event(Context context, String eventId) {
        event(context, eventId, null);
    }

    public void event(Context context, String eventId, Map<String, ?> params) {
        synchronized (recorded) {
            recorded.add(eventId + " " + params);
        }
        Log.i("TrackingClient", "event " + eventId + " " + params);
    }
}
