/*
 * Loads bitmaps from resources, byte arrays and files, and animated GIFs as Movie objects, with
 * most loaders logging failures and returning null instead of throwing. Loading a file for an
 * ImageView takes two passes: a bounds-only decode gives the image size, computeTargetSize picks a
 * target from the view, its layout params or the screen, calcSampleSize turns that into a
 * subsampling factor, and scaleBitmap may then stretch the result to the exact target. GIF loading
 * checks the six-byte header with isGifFile before reading the whole file into memory.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qq.e.comm.managers.GDTADManager;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class ImageUtil {
    /**
     * Returns null without touching resources when resId is not positive, and also when decoding
     * throws.
     */
    public static Bitmap loadResourceBitmap(Context context, int resId) {
        Bitmap bitmap = null;
        if (resId > 0) {
            try {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            } catch (Exception e) {
                Logger.logError(e.getMessage(), e);
            }
        }
        return bitmap;
    }

    /**
     * The file must be non-null; its absolute path feeds the two-pass scaled decode.
     */
    public static Bitmap loadFileIntoView(File file, ImageView imageView) {
        return decodeFileScaled(file.getAbsolutePath(), imageView);
    }
    /**
     * Null or empty arrays return null before any decode is tried.
     */
    public static Bitmap decodeBytes(byte[] bytes) {
        Bitmap bitmap = null;
        if (bytes != null) {
            int len = bytes.length;
            if (len > 0) {
                try {
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, len);
                } catch (Exception e) {
                    Logger.logError(e.getMessage(), e);
                }
            }
        }
        return bitmap;
    }

    public static Movie loadGif(File gifFile) {
        // The timestamp is taken before the header check, so the logged cost covers the whole
        // load.
        long startLoadTime = System.currentTimeMillis();
        // Non-GIF, missing or too-short files return null at the end without opening a stream.
        if (ImageUtil.isGifFile(gifFile)) {
            Movie movie = null;
            FileInputStream inputStream = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                int n;
                inputStream = new FileInputStream(gifFile);
                // Copies the file in 1024-byte chunks until read returns no more bytes.
                byteArrayOutputStream = new ByteArrayOutputStream(1024);
                byte[] temp = new byte[1024];
                while ((n = inputStream.read(temp)) > 0) {
                    byteArrayOutputStream.write(temp, 0, n);
                }
                byteArrayOutputStream.flush();
                temp = byteArrayOutputStream.toByteArray();
                // Movie.decodeByteArray needs the whole file in one array, so the GIF is fully
                // buffered before decoding.
                movie = Movie.decodeByteArray(temp, 0, temp.length);
            } catch (Throwable tr) {
                // Any Throwable, including an OutOfMemoryError on a large file, is logged and
                // leaves movie null.
                Logger.logError(StringDecoder2.decode(new byte[]{}, 155) + tr.getMessage(), tr);
            } finally {
                // Each stream is closed in its own try, so a failure closing one still lets the
                // other close.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        Logger.logError(e.getMessage(), e);
                    }
                }
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (Exception e) {
                        Logger.logError(e.getMessage(), e);
                    }
                }
            }
            if (movie != null) {
                long cost = System.currentTimeMillis() - startLoadTime;
                // Size is logged in kilobytes; for example, a 3072-byte file logs 3.0.
                float sizeKb = (float)gifFile.length()/1024;
                int width = movie.width();
                int height = movie.height();
                Logger.logFormat(String.format(StringDecoder.decode(new byte[]{}, 246),
                        sizeKb,width,height,movie.duration(),cost,gifFile.getAbsoluteFile()));
                // A movie with a zero dimension is logged and dropped, so callers see null, as
                // they would for a decode failure.
                if (width == 0 || height == 0) {
                    Logger.log(StringDecoder.decode(new byte[]{}, 17) + width + StringDecoder2.decode(new byte[]{}, 140) + height);
                    return null;
                }
            }
            return movie;
        }
        return null;
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect. Recycling happens only after
     * compress has written the bytes, and when needRecycle is true the caller must not use the
     * bitmap afterwards.
     */
    public static byte[] compressToPng(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = bos.toByteArray();
        try {
            bos.close();
        } catch (Exception e) {
            Logger.logError(e.getMessage(), e);
        }
        return result;
    }

    public static boolean isGifFile(File file) {
        // Each early branch only sets a message that is logged at the end; the header branch
        // returns directly.
        boolean result = false;
        String message;
        if (file == null) {
            message = StringDecoder2.decode(new byte[]{}, 242);
        } else if (!file.exists()) {
            message = file.getAbsolutePath() + StringDecoder2.decode(new byte[]{}, 230);
        } else if (file.length() < 6) {
            message = file.getAbsolutePath() + StringDecoder.decode(new byte[]{}, 92) + file.length();
        } else {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                byte[] bytes = new byte[6];
                // One read may return fewer than six bytes; that case is logged and treated as not
                // a GIF.
                int read = inputStream.read(bytes);
                if (read < 6) {
                    Logger.log(file.getAbsolutePath() + StringDecoder2.decode(new byte[]{}, 207) + read + StringDecoder.decode(new byte[]{}, 172));
                } else {
                    // header "GIF87a" or "GIF89a"
                    if (bytes[0] == 71 && bytes[1] == 73 && bytes[2] == 70 && bytes[3] == 56 && ((bytes[4] == 55 || bytes[4] == 57) && bytes[5] == 97)) {
                        result = true;
                    }
                }
            } catch (Exception e) {
                Logger.logError(e.getMessage(), e);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        Logger.logError(e.getMessage(), e);
                    }
                }
            }
            return result;
        }
        Logger.log(message);
        return result;
    }

    /**
     * The first decode only fills outWidth and outHeight. The second decode uses the sample size
     * derived from them. RGB_565 stores two bytes per pixel instead of four.
     */
    private static Bitmap decodeFileScaled(String imgPath, ImageView imageView) {
        Bitmap img = null;
        BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inJustDecodeBounds = true;
        ops.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(imgPath, ops);
        ImageSize imageSize = computeTargetSize(imageView, ops.outWidth, ops.outHeight);
        ops.inSampleSize = calcSampleSize(ops, ImageSize.getWidth(imageSize), ImageSize.getHeight(imageSize));
        ops.inJustDecodeBounds = false;
        img = BitmapFactory.decodeFile(imgPath, ops);
        // The bitmap is stretched to the exact target only when computeTargetSize derived one side
        // from the image ratio and the image was larger on the fixed side.
        if (ImageSize.getKeepRatio(imageSize)) {
            img = scaleBitmap(img, ImageSize.getWidth(imageSize), ImageSize.getHeight(imageSize));
        }
        return img;
    }

    /**
     * Returns the input unchanged when it is null, when a target side is zero, or when it already
     * matches the target. Otherwise it scales each axis on its own with filtering, so the output
     * takes the target's proportions.
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        Bitmap result = bitmap;
        if (!(result == null || targetWidth == 0 || targetHeight == 0)) {
            int width = result.getWidth();
            int height = result.getHeight();
            if (!(width == targetWidth && targetHeight == height)) {
                float scaleWidth = ((float) targetWidth) / ((float) width);
                float scaleHeight = ((float) targetHeight) / ((float) height);
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
                result = Bitmap.createBitmap(result, 0, 0, width, height, matrix, true);
            }
        }
        return result;
    }

    /**
     * The target starts from the view's measured size and falls back to positive layout-param
     * sizes. Any side that is still not positive finally falls back to the screen size.
     */
    public static ImageSize computeTargetSize(ImageView imageView, int imgWidth, int imgHeight) {
        ImageSize imageSize = new ImageSize();
        int targetWidth = 0;
        int targetHeight = 0;
        if (imageView != null) {
            targetWidth = imageView.getWidth();
            targetHeight = imageView.getHeight();
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            if (lp != null) {
                if (targetWidth <= 0 && lp.width > 0) {
                    targetWidth = lp.width;
                }
                if (targetHeight <= 0 && lp.height > 0) {
                    targetHeight = lp.height;
                }
                // When one side is fixed and the other is wrap-content, the wrap side comes from
                // the image ratio. For example, an 800x600 image in a 400-wide view gets height
                // round(600*400/800)=300, and keepRatio is true because 800>400.
                if (imgWidth > 0 && imgHeight > 0) {
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT
                    if (targetWidth > 0 && lp.width != -2 && lp.height == -2) {
                        targetHeight = Math.round((float) (imgHeight * targetWidth) / imgWidth);
                        ImageSize.setKeepRatio(imageSize, imgWidth > targetWidth);
                    } else if (targetHeight > 0 && lp.height != -2 && lp.width == -2) {
                        targetWidth = Math.round((float) (imgWidth * targetHeight) / imgHeight);
                        ImageSize.setKeepRatio(imageSize, imgHeight > targetHeight);
                    }
                }
            }
        }
        // The context comes from GDTADManager, not from the view, so the screen fallback also
        // works when imageView is null.
        Context context = GDTADManager.getInstance().getAppContext();
        if (targetWidth <= 0) {
            targetWidth = DisplayUtil.getScreenWidth(context);
        }
        if (targetHeight <= 0) {
            targetHeight = DisplayUtil.getScreenHeight(context);
        }
        ImageSize.setWidth(imageSize, targetWidth);
        ImageSize.setHeight(imageSize, targetHeight);
        return imageSize;
    }

    /**
     * Returns 1 when the image already fits the target; otherwise it returns the larger of the
     * rounded width and height ratios. For example, a 4000x3000 image for a 1000x1000 target gives
     * max(4, 3) = 4.
     */
    private static int calcSampleSize(BitmapFactory.Options op, int reqWidth, int reqHeight) {
        int i = 1;
        int realWidth = op.outWidth;
        int realHeight = op.outHeight;
        if (realWidth > reqWidth || realHeight > reqHeight) {
            int widthRate = Math.round(((float) realWidth) / (((float) reqWidth) * 1.0f));
            int heightRate = Math.round(((float) realHeight) / (((float) reqHeight) * 1.0f));
            if (widthRate <= heightRate) {
                i = heightRate;
            } else {
                i = widthRate;
            }
        }
        return i;
    }

    /**
     * Holds the mutable result of computeTargetSize. The static accessors take the instance as an
     * argument, and the setters return the value they store.
     */
    public static class ImageSize {
        private int width;
        private int height;
        /**
         * True only when one side was derived from the image ratio and the image exceeds the fixed
         * side; decodeFileScaled reads it to decide on the final exact scale.
         */
        private boolean keepRatio;

        public static int getWidth(ImageSize size) {
            return size.width;
        }

        public static int setWidth(ImageSize size, int width) {
            size.width = width;
            return width;
        }

        public static boolean setKeepRatio(ImageSize size, boolean keepRatio) {
            size.keepRatio = keepRatio;
            return keepRatio;
        }

        public static int getHeight(ImageSize size) {
            return size.height;
        }

        public static int setHeight(ImageSize size, int height) {
            size.height = height;
            return height;
        }

        public static boolean getKeepRatio(ImageSize size) {
            return size.keepRatio;
        }

        public final int getHeight() {
            return height;
        }

        public final int getWidth() {
            return width;
        }
    }
}
