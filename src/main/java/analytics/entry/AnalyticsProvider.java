package analytics.entry;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * One analytics service that EventAgent fans events out to (named in the asset lists).
 * A provider takes part from init on and overrides the calls it reports.
 */
public abstract class AnalyticsProvider {
    /** Starts the service; false keeps the provider out of the list. */
    public abstract boolean init(Application application);

    public void onCreate(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public abstract void event(Context context, String event, String parameters);

    public abstract void event(Context context, String event, HashMap<String, String> parameters);

    public void pay(double money, double coin, int source) {
    }

    public void pay(double money, String item, int number, double price, int source) {
    }
}
