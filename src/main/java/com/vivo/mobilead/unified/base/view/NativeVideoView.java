package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/** Plays a native ad's video and reports its progress to the media's MediaListener. */
public class NativeVideoView extends FrameLayout {
    public static final int ERROR_VIDEO = 402140;
    private final VideoView videoView;
    private MediaListener mediaListener;
    private boolean started;

    public NativeVideoView(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mediaListener != null) mediaListener.onVideoCached();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mediaListener != null) mediaListener.onVideoCompletion();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mediaListener != null) mediaListener.onVideoError(new VivoAdError(ERROR_VIDEO, "video error " + what + "/" + extra));
                return true;
            }
        });
    }

    public void setMediaListener(MediaListener listener) {
        this.mediaListener = listener;
    }

    /** Set by the native response when it binds a video ad to this view. */
    public void setVideoUrl(String url) {
        videoView.setVideoPath(url);
    }

    public void start() {
        videoView.start();
        if (mediaListener != null) {
            if (!started) mediaListener.onVideoStart(); else mediaListener.onVideoPlay();
        }
        started = true;
    }

    public void pause() {
        if (videoView.isPlaying()) {
            videoView.pause();
            if (mediaListener != null) mediaListener.onVideoPause();
        }
    }

    public void release() {
        videoView.stopPlayback();
        started = false;
    }
}
