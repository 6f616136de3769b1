package com.vivo.ad.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.ex.xxzmc.vivo.R;
import com.vivo.mobilead.model.ad.AdModel;

/** The feedback popup of an ad: thanks the user for a like or a dislike; it tells its listener when it shows and goes. */
public class FeedbackPopup extends Dialog {
    public interface VisibilityListener {
        void dismiss();

        void onShow();
    }

    private final TextView text;

    public FeedbackPopup(Context context, AdModel adModel, String posId) {
        super(context, android.R.style.Theme_Dialog);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        text = new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        setContentView(text);
    }

    public void setVisibilityListener(final VisibilityListener listener) {
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                listener.onShow();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.dismiss();
            }
        });
    }

    public void show(boolean positive) {
        text.setText(positive ? R.string.feedback_positive : R.string.feedback_negative);
        show();
    }
}
