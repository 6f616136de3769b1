package app.ui.dialog;

import android.view.View;

/** Cancel of the forced update (mode 1): the dialog can't be left, so the app closes. */
public class CancelClickListener implements View.OnClickListener {
    public final DialogRunnable runnable;
    public final int mode;

    public CancelClickListener(DialogRunnable runnable, int mode) {
        this.runnable = runnable;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 1) {
            runnable.val$activity.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
