package app.ui.dialog;

/** Tries the update prompt again once the activity has a window. */
public class RetryRunnable implements Runnable {
    public final DialogRunnable runnable;

    public RetryRunnable(DialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.outer.show(runnable.val$activity);
    }
}
