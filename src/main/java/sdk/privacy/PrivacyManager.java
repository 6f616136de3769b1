package sdk.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.taldalor.PrivacyPolicyActivity;

import app.core.ActivityHolder;

/** Holds the outcome of the privacy consent screen (com.taldalor.PrivacyPolicyActivity) and who to tell about it. */
public class PrivacyManager {
    public interface Callback {
        void onAccept();

        void onDismiss();
    }

    private static PrivacyManager manager;
    public Callback callback;
    private boolean dismissed;

    public static synchronized PrivacyManager getManager(Context context) {
        if (manager == null) {
            manager = new PrivacyManager();
        }
        return manager;
    }

    /** Shows the consent screen over the start screen until consent is given. */
    public void show(Activity activity) {
        if (!ActivityHolder.getAppContextHolder().isPolicyAccepted()) {
            activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
        }
    }

    public void markAccepted() {
        dismissed = false;
        ActivityHolder.getAppContextHolder().setPolicyAccepted();
    }

    public void markDismissed() {
        dismissed = true;
    }

    public boolean isDismissed() {
        return dismissed;
    }
}
