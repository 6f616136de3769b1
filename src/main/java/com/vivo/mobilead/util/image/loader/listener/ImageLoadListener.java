package com.vivo.mobilead.util.image.loader.listener;

import android.graphics.Bitmap;

import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.image.loader.callback.ImageCallback;

import java.io.File;

/** An ImageCallback whose results a view overrides as needed; by default they are logged. */
public abstract class ImageLoadListener implements ImageCallback {
    @Override
    public final void onBitmap(String url, Bitmap bitmap) {
        onBitmapLoaded(url, bitmap);
    }

    @Override
    public final void onFile(String url, byte[] bytes, File file) {
        onDataLoaded(url, bytes, file);
    }

    @Override
    public final void onError(VivoAdError error) {
        onFailed(error);
    }

    public void onBitmapLoaded(String url, Bitmap bitmap) {
        LogUtil.d("ImageLoadListener", "bitmap loaded: " + url);
    }

    public void onDataLoaded(String url, byte[] bytes, File file) {
        LogUtil.d("ImageLoadListener", "data loaded: " + url);
    }

    public void onFailed(VivoAdError error) {
        LogUtil.w("ImageLoadListener", "load failed: " + error);
    }
}
