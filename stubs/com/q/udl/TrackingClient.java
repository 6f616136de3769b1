// Stand-in for the analytics SDK client com.q.udl.TrackingClient (an outside analytics service):
// records what it is given (events and lifecycle calls) in `recorded` and logs them; sends nothing.
package com.q.udl;

import android.app.Activity;
import android.app.Application;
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

    private static void record(String entry) {
        synchronized (recorded) {
            recorded.add(entry);
        }
        Log.i("TrackingClient", entry);
    }

    public void init(Context context) { record("init"); }
    public void applicationAttachBaseContext(Application application, Context context) { record("attachBaseContext"); }
    public void applicationOnCreate(Application application) { record("applicationOnCreate"); }
    public void activityOnCreate(Activity activity) { record("activityOnCreate " + activity.getClass().getSimpleName()); }
    public void activityOnResume(Activity activity) { record("activityOnResume " + activity.getClass().getSimpleName()); }
    public void activityOnPause(Activity activity) { record("activityOnPause " + activity.getClass().getSimpleName()); }
    public void event(Context context, String eventId) { event(context, eventId, null); }
    public void event(Context context, String eventId, Map<String, ?> params) { record("event " + eventId + " " + params); }
}
