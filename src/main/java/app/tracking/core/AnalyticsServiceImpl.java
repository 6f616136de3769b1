/*
 * Bridges two event-reporting interfaces to the TrackingClient singleton, forwarding each
 * lifecycle or event callback to the matching TrackingClient method. initSdk registers this object
 * as AdManager.eventReporter, so events raised through AdManager reach trackEvent.
 * onApplicationCreate also starts ReportScheduler once the client has handled the create call.
 */
package app.tracking.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.q.udl.TrackingClient;
import com.razerdp.annotations.modules.ServiceImpl;

import app.config.store.ReportScheduler;
import app.sdk.core.base.manager.AdManager;
import app.service.tracking.EventReporter;

import java.util.HashMap;

@ServiceImpl
public class AnalyticsServiceImpl implements EventReporter, app.sdk.core.base.manager.service.EventReporter {
    @Override
    public void initSdk() {
        // The returned instance is discarded; the call only forces the shared client to exist
        // before callbacks arrive.
        TrackingClient.getInstance();
        AdManager.eventReporter = this;
    }

    @Override
    public void report(Application application, String event, HashMap<String, String> data) {
        // report reuses trackEvent, with the Application passed as the Context.
        trackEvent(application, event, data);
    }

    @Override
    public void onActivityPause(Activity activity) {
        TrackingClient.getInstance().activityOnPause(activity);
    }

    @Override
    public void trackEvent(Context context, String eventId, HashMap<String, String> map) {
        TrackingClient.getInstance().event(context, eventId, map);
    }

    @Override
    public void onApplicationCreate(Application application) {
        TrackingClient.getInstance().applicationOnCreate(application);
        // The scheduler is started only here, after TrackingClient has processed application
        // creation.
        ReportScheduler.getInstance().start();
    }


    @Override
    public void onActivityResume(Activity activity) {
        TrackingClient.getInstance().activityOnResume(activity);
    }

    @Override
    public void onAttachBaseContext(Application application, Context context) {
        TrackingClient.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        TrackingClient.getInstance().activityOnCreate(activity);
    }

    @Override
    public void init(Context context) {
        TrackingClient.getInstance().init(context);
    }
}
