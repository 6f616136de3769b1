package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.unified.base.view.SimpleAdView;

/** Shows a loaded ad in a full-screen dialog with a close button (interstitial, reward). */
public final class AdDialogHelper {
    public interface Listener {
        void onShow();

        void onClick();

        void onClose();
    }

    private AdDialogHelper() {
    }

    public static Dialog show(Activity activity, AdData ad, final Listener listener) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.WHITE);
        root.addView(new SimpleAdView(activity, ad, new Runnable() {
            @Override
            public void run() {
                listener.onClick();
            }
        }), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(activity);
        close.setText("\u00d7");
        close.setTextSize(24);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onClose();
            }
        });
        dialog.show();
        listener.onShow();
        return dialog;
    }
}
