package com.vivo.ad.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.LandingConfig;
import com.vivo.mobilead.unified.base.view.InstallButton;
import com.vivo.mobilead.util.AdClickUtil;
import com.vivo.mobilead.util.DensityUtils;

/** The app details of an ad (name, version, developer, size, description); for a download it adds the install button. */
public class AdDetailDialog extends Dialog {
    public interface DialogListener {
        void onShow();

        void dismiss();
    }

    private final AdData adData;
    private final LinearLayout content;

    public AdDetailDialog(Context context, AdData adData, String sourceAppend) {
        super(context, android.R.style.Theme_Dialog);
        this.adData = adData;
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int pad = DensityUtils.dp2px(context, 16);
        content.setPadding(pad, pad, pad, pad);
        LandingConfig app = adData.getLandingConfig();
        if (app != null) {
            for (String line : new String[]{app.getAppName(), app.getVersionName(), app.getDeveloper(),
                    app.getSize() / 1024L + " KB", app.getDescText()}) {
                TextView text = new TextView(context);
                text.setTextColor(Color.BLACK);
                text.setText(line);
                content.addView(text);
            }
        }
        setContentView(content);
    }

    public void setDialogListener(final DialogListener listener) {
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

    public void showDialog(boolean isDownload) {
        if (isDownload && content.findViewWithTag(adData) == null) {
            InstallButton button = AdClickUtil.createInstallButton(getContext(), adData);
            button.setTag(adData);
            content.addView(button);
        }
        show();
    }
}
