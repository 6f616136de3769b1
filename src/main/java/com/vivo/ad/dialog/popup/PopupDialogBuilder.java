package com.vivo.ad.dialog.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;

import com.vivo.ad.model.AdData;
import com.vivo.ad.view.AdDetailDialog;
import com.vivo.mobilead.util.DensityUtils;

/** Shows an ad's app details as a popup at a gravity, moved by an offset in dp. */
public class PopupDialogBuilder {
    private final Context context;
    private AdData adData;
    private String sourceAppend;
    private DialogInterface.OnShowListener showListener;
    private DialogInterface.OnDismissListener dismissListener;

    public PopupDialogBuilder(Context context) {
        this.context = context;
    }

    public PopupDialogBuilder setAdData(AdData adData) {
        this.adData = adData;
        return this;
    }

    public PopupDialogBuilder setSourceAppend(String sourceAppend) {
        this.sourceAppend = sourceAppend;
        return this;
    }

    public PopupDialogBuilder setOnShowListener(DialogInterface.OnShowListener listener) {
        this.showListener = listener;
        return this;
    }

    public PopupDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public AdDetailDialog show(int gravity, float offset) {
        AdDetailDialog dialog = new AdDetailDialog(context, adData, sourceAppend);
        dialog.setOnShowListener(showListener);
        dialog.setOnDismissListener(dismissListener);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.getAttributes().y = DensityUtils.dp2px(context, offset);
        }
        dialog.showDialog(false);
        return dialog;
    }
}
