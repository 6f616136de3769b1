package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

/** Cancel of the optional update (mode 2): closes the dialog. */
public class DialogCancelClickListener implements View.OnClickListener {
    public final DialogRunnable runnable;
    public final int mode;
    public final Dialog dialog;

    public DialogCancelClickListener(DialogRunnable runnable, int mode, Dialog dialog) {
        this.runnable = runnable;
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
