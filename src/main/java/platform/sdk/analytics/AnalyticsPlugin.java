package platform.sdk.analytics;

import android.app.Application;
import android.content.Context;

import analytics.entry.AnalyticsProvider;

/** Base of an analytics plug-in: an AnalyticsProvider that starts from a Context and also takes events without parameters. */
public abstract class AnalyticsPlugin extends AnalyticsProvider {
    public abstract boolean init(Context context);

    @Override
    public boolean init(Application application) {
        return init((Context) application);
    }

    public abstract void event(Context context, String event);
}
