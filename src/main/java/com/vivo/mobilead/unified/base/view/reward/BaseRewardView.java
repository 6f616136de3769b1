package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

/** The screen of a reward ad, as its host activity drives it. */
public abstract class BaseRewardView extends RelativeLayout {
    public BaseRewardView(Context context) {
        super(context);
    }

    public abstract void setMediaListener(MediaListener mediaListener);

    public abstract void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener listener);

    public abstract void bindAdData(AdData adData, BackUrlInfo backUrlInfo, String sourceAppend, int sourceType, int stackType);

    public abstract void onPause();

    public abstract void resumePlayback();
}
