package com.vivo.mobilead.unified.base.vaf.view;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.video.VideoCallback;

/**
 * The video element of an ad template: plays its "src" with the framework's MediaPlayer on a SurfaceView and
 * tells its VideoCallback when it is prepared, starts, pauses, resumes, ends or fails, and its progress each second.
 */
public class VafVideoView extends NativeViewBase implements SurfaceHolder.Callback {
    private static final String TAG = "VafVideoView";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int srcId;
    private String src;
    private MediaPlayer player;
    private SurfaceHolder holder;
    private VideoCallback callback;
    private boolean prepared;
    private boolean started;
    private boolean autoPlay;
    private boolean startWhenReady;
    private boolean muted;
    private boolean rewardMode;
    private long pendingSeek = -1;
    private long pausePosition;
    private long prepareStart;
    private long loadDuration;
    private String videoId;
    private String videoToken;
    private String materialId;
    private String requestToken;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                if (callback != null) callback.updateProgress(player.getCurrentPosition(), player.getDuration());
                handler.postDelayed(this, 1000L);
            }
        }
    };

    public VafVideoView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        SurfaceView surface = new SurfaceView(context.forViewConstruction());
        surface.getHolder().addCallback(this);
        __mNative = surface;
        srcId = context.getStringLoader().getStringId("src", false);
    }

    @Override
    public boolean setAttribute(int key, String value) {
        if (key == srcId) {
            src = value;
            return true;
        }
        return super.setAttribute(key, value);
    }

    public void setVideoCallback(VideoCallback callback) {
        this.callback = callback;
    }

    public void setRewardMode(boolean rewardMode) {
        this.rewardMode = rewardMode;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoToken(String videoToken) {
        this.videoToken = videoToken;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }

    public void setMute(boolean mute) {
        muted = mute;
        if (player != null) player.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
    }

    /** Opens the source; a released player is opened again and goes back to where it was. */
    public void preparePlay() {
        if (player != null || TextUtils.isEmpty(src)) return;
        prepared = false;
        prepareStart = SystemClock.elapsedRealtime();
        try {
            player = new MediaPlayer();
            player.setDataSource(src);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    loadDuration = SystemClock.elapsedRealtime() - prepareStart;
                    setMute(muted);
                    if (pendingSeek >= 0) {
                        mp.seekTo((int) pendingSeek);
                        pendingSeek = -1;
                    }
                    if (callback != null) callback.onVideoPrepared();
                    if (autoPlay || startWhenReady) startPlay();
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    handler.removeCallbacks(progressTick);
                    if (callback != null) callback.onVideoCompletion();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    handler.removeCallbacks(progressTick);
                    if (callback != null) callback.onVideoError(what, extra, "video error " + what + "/" + extra);
                    return true;
                }
            });
            player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && callback != null) callback.onRenderStart();
                    return false;
                }
            });
            if (holder != null) player.setDisplay(holder);
            player.prepareAsync();
        } catch (Exception e) {
            VOpenLog.w(TAG, "cannot open " + src + ": " + e);
            if (player != null) {
                player.release();
                player = null;
            }
            if (callback != null) callback.onVideoError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0, String.valueOf(e.getMessage()));
        }
    }

    public void startPlay() {
        if (player == null || !prepared) {
            startWhenReady = true;
            return;
        }
        startWhenReady = false;
        if (player.isPlaying()) return;
        player.start();
        handler.removeCallbacks(progressTick);
        handler.postDelayed(progressTick, 1000L);
        if (callback != null) {
            if (started) callback.onVideoResume(); else callback.onVideoStart();
        }
        started = true;
    }

    public void pausePlay() {
        startWhenReady = false;
        if (player != null && player.isPlaying()) {
            player.pause();
            pausePosition = player.getCurrentPosition();
            handler.removeCallbacks(progressTick);
            if (callback != null) callback.onVideoPause();
        }
    }

    public void resumePlay() {
        if (started) startPlay();
    }

    public void seekTo(long position) {
        if (player != null && prepared) {
            player.seekTo((int) position);
        } else {
            pendingSeek = position;
        }
    }

    public void releasePlayer() {
        handler.removeCallbacks(progressTick);
        if (player != null) {
            if (prepared) pendingSeek = player.getCurrentPosition();
            player.release();
            player = null;
        }
        prepared = false;
    }

    public int getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    public long getPausePosition() {
        return player != null && prepared ? player.getCurrentPosition() : pausePosition;
    }

    /** How long the source took to open, in milliseconds. */
    public long getLoadDuration() {
        return loadDuration;
    }

    public void notifyPlayStarted() {
        VOpenLog.d(TAG, "play started: video " + videoId + " material " + materialId + " request " + requestToken + " reward " + rewardMode);
    }

    public void notifyPlayStuck() {
        VOpenLog.w(TAG, "play stuck: video " + videoId + " token " + videoToken);
    }

    @Override
    public void surfaceCreated(SurfaceHolder h) {
        holder = h;
        if (player != null) player.setDisplay(h);
    }

    @Override
    public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder h) {
        holder = null;
        if (player != null) player.setDisplay(null);
    }
}
