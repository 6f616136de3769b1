package com.vivo.mobilead.video;

/** What a video element tells its owner while it plays. */
public interface VideoCallback {
    void onVideoError(int what, int extra, String msg);

    void onVideoPrepared();

    void onVideoCompletion();

    void onVideoPause();

    void onVideoResume();

    void onVideoStart();

    /** Called about once a second while playing, in milliseconds. */
    void updateProgress(long position, long duration);

    void onBufferChanged(int state);

    void onRenderStart();
}
