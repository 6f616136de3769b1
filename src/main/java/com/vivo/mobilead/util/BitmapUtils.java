package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.InputStream;

public class BitmapUtils {
    /** Decodes an image from the app's assets; null when absent. */
    public static Bitmap getBitmap(Context context, String assetName) {
        if (context == null || TextUtils.isEmpty(assetName)) return null;
        InputStream is = null;
        try {
            is = context.getAssets().open(assetName);
            return BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            return null;
        } finally {
            IoUtils.closeQuietly(is);
        }
    }
}
