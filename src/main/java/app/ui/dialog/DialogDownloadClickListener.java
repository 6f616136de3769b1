package app.ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.strings.StringDecoder;

/** Download/install button of the optional update (mode 2): the button shows the percent; the dialog closes once the file opens. */
public class DialogDownloadClickListener implements View.OnClickListener {
    public final DialogRunnable runnable;
    public final Dialog dialog;
    public final TextView button;
    public final ProgressBar progressBar;
    public final int mode;

    public DialogDownloadClickListener(DialogRunnable runnable, Dialog dialog, TextView button, ProgressBar progressBar, int mode) {
        this.runnable = runnable;
        this.dialog = dialog;
        this.button = button;
        this.progressBar = progressBar;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (UpdatePrompt.openDownloaded(runnable.val$activity, runnable.val$config, button)) {
            dialog.dismiss();
            return;
        }
        UpdatePrompt.download(runnable.val$activity, runnable.val$config, StringDecoder.decode(new byte[]{}, 28),
                button, button, progressBar, dialog::dismiss);
    }
}
