package app.core;

import android.app.Activity;
import android.content.Intent;

import com.u.p.SocialAgentManager;

import analytics.entry.EventAgent;
import app.dialog.PayManager;

/** Hands the game activity's lifecycle to the analytics entry, and its new intents and results to the pay side. */
public final class AdInfo {
    private AdInfo() {
    }

    public static void createActivity(Activity activity) {
        EventAgent.getInstance().activityOnCreate(activity);
    }

    public static void resumeActivity(Activity activity) {
        EventAgent.getInstance().activityOnResume(activity);
    }

    public static void pauseActivity(Activity activity) {
        EventAgent.getInstance().activityOnPause(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        PayManager.getInstance().activityOnNewIntent(intent);
        SocialAgentManager.getInstance().activityOnNewIntent(activity, intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        EventAgent.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
        PayManager.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
        SocialAgentManager.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
    }
}
