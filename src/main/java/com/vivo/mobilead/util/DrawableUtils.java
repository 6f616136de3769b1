package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class DrawableUtils {
    /** A drawable of an image in the app's assets; null when absent. */
    public static Drawable loadDrawable(Context context, String assetName) {
        Bitmap bitmap = BitmapUtils.getBitmap(context, assetName);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
