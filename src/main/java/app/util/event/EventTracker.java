package app.util.event;

import android.content.Context;

import com.q.udl.TrackingClient;

import java.util.Map;

/** The app's event reporter: hands each tracked event and its params to the tracking client. */
public class EventTracker {
    public static final EventTracker reporter = new EventTracker();

    public void track(Context context, String event, Map<String, String> params) {
        TrackingClient.getInstance().event(context, event, params);
    }
}
