package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.ex.xxzmc.vivo.R;

/**
 * Pay-failed dialog of PayManager.showPayFailDialog: retry with channel 11 (left), with channel 10
 * (the second button) or cancel (right).
 */
public class PayDialog extends Dialog {
    public final View firstButton;
    public final View secondButton;
    public final View cancelButton;

    public PayDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pay_dialog);
        setCancelable(false);
        firstButton = findViewById(R.id.pay_dialog_first);
        secondButton = findViewById(R.id.pay_dialog_second);
        cancelButton = findViewById(R.id.pay_dialog_cancel);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        firstButton.setOnClickListener(listener);
        firstButton.setVisibility(listener == null ? View.GONE : View.VISIBLE);
    }

    public void showLeftButton(View.OnClickListener listener) {
        secondButton.setOnClickListener(listener);
        secondButton.setVisibility(listener == null ? View.GONE : View.VISIBLE);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }
}
