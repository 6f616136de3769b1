package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.content.Context;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.activity.RewardVideoActivity;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdRequestHelper;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * A reward ad: load, then show; showing opens its RewardVideoView in RewardVideoActivity, which plays the video
 * and verifies the reward.
 */
public class UnifiedVivoRewardVideoAd {
    public static final int ERROR_NOT_READY = 402131;
    private final Context context;
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;
    private AdData ad;

    public UnifiedVivoRewardVideoAd(Context context, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.context = context;
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        AdRequestHelper.load(params, AdRequestHelper.TYPE_REWARD, 0, new AdRequestHelper.Callback() {
            @Override
            public void onLoaded(AdData data) {
                ad = data;
                if (mediaListener != null) mediaListener.onVideoCached();
                listener.onAdReady();
            }

            @Override
            public void onFailed(VivoAdError error) {
                listener.onAdFailed(error);
            }
        });
    }

    public void showAd(Activity activity) {
        if (ad == null || activity == null) {
            VivoAdError error = new VivoAdError(ERROR_NOT_READY, "ad not ready");
            if (mediaListener != null) mediaListener.onVideoError(error);
            else listener.onAdFailed(error);
            return;
        }
        AdData shown = ad;
        ad = null;
        RewardVideoActivity.start(activity, shown, listener, mediaListener);
    }
}
