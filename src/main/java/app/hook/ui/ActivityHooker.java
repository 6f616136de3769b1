package app.hook.ui;

import android.app.Activity;

/**
 * Called by ChannelSdk.initialize with the current activity before the login SDK starts. No file of
 * the project shows what is hooked or after which delay, so nothing is hooked here (reported open).
 */
public final class ActivityHooker {
    private ActivityHooker() {
    }

    public static void hookActivityDelayed(Activity activity) {
    }
}
