package app.ui.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.strings.StringDecoder2;

/** Download/install button of the forced update (mode 1): the dialog stays up; the title shows the percent. */
public class DownloadClickListener implements View.OnClickListener {
    public final DialogRunnable runnable;
    public final TextView button;
    public final TextView titleView;
    public final ProgressBar progressBar;
    public final int mode;

    public DownloadClickListener(DialogRunnable runnable, TextView button, TextView titleView, ProgressBar progressBar, int mode) {
        this.runnable = runnable;
        this.button = button;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (UpdatePrompt.openDownloaded(runnable.val$activity, runnable.val$config, button)) {
            return;
        }
        UpdatePrompt.download(runnable.val$activity, runnable.val$config, StringDecoder2.decode(new byte[]{}, 173),
                button, titleView, progressBar, null);
    }
}
