package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Color;

import com.ex.xxzmc.vivo.R;
import com.vivo.ad.model.AdData;
import com.vivo.mobilead.unified.base.view.dialog.AdDialog;

/** The close question of a download-guide reward ad: download the app for the reward (503) or give it up (504). */
public class DownloadCloseDialog extends AdDialog<AdData> {
    public DownloadCloseDialog(Context context) {
        super(context);
        message.setText(R.string.reward_download_message);
        addButton(R.string.reward_download, Color.rgb(0x41, 0x5f, 0xff), 503);
        addButton(R.string.reward_give_up, Color.GRAY, 504);
    }
}
