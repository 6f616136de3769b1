package com.vivo.mobilead.unified.base.vaf.view;

import com.vivo.ad.model.AdData;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.view.ad.MediaCallback;
import com.vivo.mobilead.video.VideoCallback;

/** The end card's media element: its video, loaded when the end card loads; it tells the end card when it is ready or failed. */
public class AdMediaView extends VafVideoView {
    private MediaCallback mediaCallback;

    public AdMediaView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    public void setMediaCallback(final MediaCallback callback) {
        this.mediaCallback = callback;
        setVideoCallback(new VideoCallback() {
            @Override
            public void onVideoError(int what, int extra, String msg) {
                if (mediaCallback != null) mediaCallback.onLoadError(msg);
            }

            @Override
            public void onVideoPrepared() {
                if (mediaCallback != null) mediaCallback.onLoadSuccess();
            }

            @Override
            public void onVideoCompletion() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoResume() {
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void updateProgress(long position, long duration) {
            }

            @Override
            public void onBufferChanged(int state) {
            }

            @Override
            public void onRenderStart() {
            }
        });
    }

    public void loadAd(AdData adData, String sourceAppend, BackUrlInfo backUrlInfo, int sourceType, int stackType) {
        preparePlay();
    }

    public void play() {
        resumePlay();
    }

    public void pause() {
        pausePlay();
    }

    public void setPaused(boolean paused) {
        if (paused) pausePlay(); else resumePlay();
    }

    public void setSound(boolean enable) {
        setMute(!enable);
    }

    public void setMuted(boolean muted) {
        setMute(muted);
    }

    public void destroy() {
        releasePlayer();
    }
}
