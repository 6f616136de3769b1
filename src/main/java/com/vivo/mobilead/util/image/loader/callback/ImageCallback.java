package com.vivo.mobilead.util.image.loader.callback;

import android.graphics.Bitmap;

import com.vivo.mobilead.model.VivoAdError;

import java.io.File;

public interface ImageCallback {
    void onBitmap(String url, Bitmap bitmap);

    void onFile(String url, byte[] bytes, File file);

    void onError(VivoAdError error);
}
