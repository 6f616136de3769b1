package app.service.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.HashMap;

/** Analytics service: lifecycle relays and events for the analytics client. */
public interface EventReporter {
    void initSdk();

    void init(Context context);

    void onAttachBaseContext(Application application, Context context);

    void onApplicationCreate(Application application);

    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void trackEvent(Context context, String eventId, HashMap<String, String> map);
}
