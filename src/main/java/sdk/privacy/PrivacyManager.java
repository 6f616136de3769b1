package sdk.privacy;

import android.content.Context;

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
