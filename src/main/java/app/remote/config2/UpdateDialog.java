package app.remote.config2;

import android.app.Activity;

import app.ui.dialog.UpdatePrompt;

/** Shows the update tip over the game. */
public final class UpdateDialog {
    private UpdateDialog() {
    }

    public static void showUpdateTip(Activity activity) {
        if (activity != null) {
            UpdatePrompt.getInstance().show(activity);
        }
    }
}
