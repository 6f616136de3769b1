package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.unified.base.AdDialogHelper;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdRequestHelper;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/** An interstitial (picture or video): load, then show over the given activity. */
public class UnifiedVivoInterstitialAd {
    public static final int ERROR_NOT_READY = 402131;
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;
    private AdData ad;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        load(0);
    }

    /** The video form of the interstitial; its style asks the server for a video material. */
    public void loadVideoAd() {
        load(1);
    }

    private void load(final int style) {
        AdRequestHelper.load(params, AdRequestHelper.TYPE_INTERSTITIAL, style, new AdRequestHelper.Callback() {
            @Override
            public void onLoaded(AdData data) {
                ad = data;
                if (style == 1 && mediaListener != null) mediaListener.onVideoCached();
                listener.onAdReady();
            }

            @Override
            public void onFailed(VivoAdError error) {
                listener.onAdFailed(error);
            }
        });
    }

    public void showAd() {
        show(activity);
    }

    public void showVideoAd(Activity host) {
        show(host != null ? host : activity);
    }

    private void show(Activity host) {
        if (ad == null || host == null) {
            listener.onAdFailed(new VivoAdError(ERROR_NOT_READY, "ad not ready"));
            return;
        }
        AdData shown = ad;
        ad = null;
        AdDialogHelper.show(host, shown, new AdDialogHelper.Listener() {
            @Override
            public void onShow() {
                listener.onAdShow();
            }

            @Override
            public void onClick() {
                listener.onAdClick();
            }

            @Override
            public void onClose() {
                listener.onAdClose();
            }
        });
    }
}
