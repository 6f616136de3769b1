package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.content.Context;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.unified.base.AdDialogHelper;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdRequestHelper;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.util.ThreadUtil;

/**
 * A reward ad: load, then show; the reward is verified once the ad has been on screen for its
 * duration (15 s when it sets none); closing earlier gives no reward.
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
            return;
        }
        AdData shown = ad;
        ad = null;
        final int seconds = shown.getDuration() > 0 ? shown.getDuration() : 15;
        final Runnable reward = new Runnable() {
            @Override
            public void run() {
                if (mediaListener != null) mediaListener.onVideoCompletion();
                listener.onRewardVerify();
            }
        };
        AdDialogHelper.show(activity, shown, new AdDialogHelper.Listener() {
            @Override
            public void onShow() {
                listener.onAdShow();
                if (mediaListener != null) mediaListener.onVideoStart();
                ThreadUtil.getInstance().postDelayed(reward, seconds * 1000L);
            }

            @Override
            public void onClick() {
                listener.onAdClick();
            }

            @Override
            public void onClose() {
                ThreadUtil.getInstance().cancel(reward);
                listener.onAdClose();
            }
        });
    }
}
