package com.vivo.mobilead.util;

import android.graphics.Bitmap;

import com.vivo.mobilead.cache2.DiskCache;
import com.vivo.mobilead.unified.base.callback.LoadCallback;

/** Decodes a cached image at a width of about xSize pixels and hands it over on the main thread. */
public class ImageLoadTask implements Runnable {
    private final String url;
    private final int xSize;
    private final LoadCallback callback;

    public ImageLoadTask(String url, int xSize, LoadCallback callback) {
        this.url = url;
        this.xSize = xSize;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            DiskCache cache = DiskCache.getInstance();
            int sample = xSize > 0 ? cache.getSampleSize(url, xSize, 0) : 1;
            bitmap = cache.decodeBitmap(url, Math.max(sample, 1));
        } catch (Exception e) {
            LogUtil.e("ImageLoadTask", "decode failed: " + e.getMessage());
        }
        final Bitmap result = bitmap;
        if (callback != null) {
            ThreadUtil.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(url, result);
                }
            });
        }
    }
}
