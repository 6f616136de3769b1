package com.vivo.mobilead.util;

import android.graphics.Bitmap;

/** Blurs a picture off the main thread (scaled down by the radius, then back up) and answers on the main thread. */
public class BlurUtils {
    public interface BlurCallback {
        void onSuccess(Bitmap blurredBitmap);

        void onFailed();
    }

    public static void blur(final Bitmap source, final float scale, final int radius, final BlurCallback callback) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap result = null;
                try {
                    int w = Math.max(1, (int) (source.getWidth() * scale));
                    int h = Math.max(1, (int) (source.getHeight() * scale));
                    Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, w / radius), Math.max(1, h / radius), true);
                    result = Bitmap.createScaledBitmap(small, w, h, true);
                } catch (Exception e) {
                    result = null;
                }
                final Bitmap blurred = result;
                ThreadUtil.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (blurred != null) callback.onSuccess(blurred); else callback.onFailed();
                    }
                });
            }
        });
    }
}
