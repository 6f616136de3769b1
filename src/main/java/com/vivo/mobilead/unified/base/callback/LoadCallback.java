package com.vivo.mobilead.unified.base.callback;

import android.graphics.Bitmap;

/** Receives a cached image, decoded; null when it could not be had. */
public interface LoadCallback {
    void onResult(String url, Bitmap bitmap);
}
