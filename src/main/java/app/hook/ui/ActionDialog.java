package app.hook.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.ex.xxzmc.vivo.R;

import app.net.callback2.ResultCallback;

/**
 * The dialog ChannelSdk shows when the login is cancelled: log in again (the listener's onFailure,
 * which logs in again) or exit (its onSuccess, which exits the app).
 */
public class ActionDialog extends Dialog {
    private ResultCallback listener;

    public ActionDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.action_dialog);
        setCancelable(false);
        findViewById(R.id.action_dialog_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onFailure();
                }
            }
        });
        findViewById(R.id.action_dialog_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }
}
