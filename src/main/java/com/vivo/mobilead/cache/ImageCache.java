package com.vivo.mobilead.cache;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import com.vivo.mobilead.cache2.DiskCache;

/** Decoded ad images kept in memory, filled from the disk cache on first use. */
public class ImageCache {
    private static final ImageCache INSTANCE = new ImageCache();
    private final LruCache<String, Bitmap> memory = new LruCache<>(16);

    public static ImageCache getInstance() {
        return INSTANCE;
    }

    public Bitmap get(String url) {
        if (TextUtils.isEmpty(url)) return null;
        Bitmap bitmap = memory.get(url);
        if (bitmap == null) {
            bitmap = DiskCache.getInstance().getBitmap(url);
            if (bitmap != null) memory.put(url, bitmap);
        }
        return bitmap;
    }
}
