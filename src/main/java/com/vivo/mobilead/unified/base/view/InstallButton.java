package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.vivo.ad.model.AdData;

/** The ad's action button; a DownloadTask writes its download state on it. */
public class InstallButton extends TextView {
    public InstallButton(Context context) {
        super(context);
    }

    public void setInstallText(String text) {
        setText(text);
    }

    /** Shows the ad's own button text. */
    public void setText(AdData adData) {
        if (adData != null && !TextUtils.isEmpty(adData.getButtonText())) {
            setText(adData.getButtonText());
        }
    }
}
