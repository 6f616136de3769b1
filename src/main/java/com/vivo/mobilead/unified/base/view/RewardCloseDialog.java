package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Color;

import com.ex.xxzmc.vivo.R;
import com.vivo.ad.model.AdData;
import com.vivo.mobilead.unified.base.view.dialog.AdDialog;

/** Asked when a reward video is closed before its reward: keep watching (502) or give the reward up (501). */
public class RewardCloseDialog extends AdDialog<AdData> {
    public RewardCloseDialog(Context context) {
        super(context);
        message.setText(R.string.reward_close_message);
        addButton(R.string.reward_keep_watching, Color.rgb(0x41, 0x5f, 0xff), 502);
        addButton(R.string.reward_give_up, Color.GRAY, 501);
    }
}
