/*
 * Serves one image request. It reads the disk cache first and posts a cache hit straight to the
 * callback. On a miss it either joins an in-flight ImageLoadTask for the URL or creates, registers
 * and submits a new one. It then blocks for up to ten seconds, delivers the result or an error
 * through the task, and finally removes the URL from the shared map on the ImageLoader handler
 * thread.
 */
package com.vivo.mobilead.util.imageloader;

import android.graphics.Bitmap;
import android.os.Build;

import com.vivo.mobilead.cache2.DiskCache;
import com.vivo.mobilead.model.ImageResult;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.ThreadUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.image.loader.callback.ImageCallback;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.File;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class LoadRunnable extends SafeRunnable {
    private final ImageLoader imageLoader;
    private final String url;
    private final ImageCallback callback;

    public LoadRunnable(ImageLoader imageLoader, String url, ImageCallback callback) {
        this.imageLoader = imageLoader;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void safelyRun() {
        // url is non-empty here because ImageLoader.loadImage rejects empty URLs before creating
        // this runnable.
        boolean loadAsFile = url.endsWith(StringDecoder.decode(new byte[]{},
                49));
        Bitmap bitmap = null;
        byte[] bytes = null;
        File file = null;
        if (!loadAsFile) {
            bitmap = DiskCache.getInstance().getBitmap(
                    url);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                file = DiskCache.getInstance().getFile(
                        url);
            } else {
                bytes = DiskCache.getInstance().readBytes(url);
            }
        }
        // A cache hit skips the task map entirely: only this request's callback is posted, with a
        // bitmap, or for file URLs a File on API 28 and later and bytes before.
        if (bitmap != null || bytes != null || file != null) {
            final byte[] finalBytes = bytes;
            final Bitmap finalBitmap = bitmap;
            final File finalFile = file;
            ThreadUtil.getInstance().post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (!loadAsFile) {
                        if (callback != null) {
                            callback.onBitmap(url, finalBitmap);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFile(url, finalBytes, finalFile);
                        }
                    }
                }
            });
            return;
        }
        final ImageLoadTask existTask = ImageLoader.getTasks().get(url);
        // Joins only with a non-null callback that the task still accepts; with a null callback,
        // or after the task has delivered, a new task is started and replaces the map entry.
        if (existTask != null && callback != null && existTask.addCallback(callback)) {
            return;
        }
        ImageLoadTask imageLoadTask = new ImageLoadTask.Builder(url).setCallback(callback).build();
        ImageLoader.getTasks().put(url, imageLoadTask);
        Future<ImageResult> future = TaskExecutor.submit(imageLoadTask);
        final ImageLoadTask finalLoadTask = imageLoadTask;
        try {
            // Waits at most 1000 * 10 = 10,000 ms on this executor thread; a timeout ends the wait
            // but does not cancel the submitted task.
            final ImageResult imageResult = future.get(1000 * 10, TimeUnit.MILLISECONDS);
            if (imageResult.error == null) {
                // The URL suffix picks bitmap or file delivery, and all callbacks joined on the
                // task receive the same result.
                if (!url.endsWith(StringDecoder2.decode(new byte[]{},
                        218))) {
                    finalLoadTask.deliverBitmap(imageResult.bitmap);
                } else {
                    finalLoadTask.deliverFile(imageResult.bytes, imageResult.file);
                }
            } else {
                finalLoadTask.deliverError(imageResult.error);
            }
        } catch (Exception e) {
            finalLoadTask.deliverError(new VivoAdError(StringDecoder.decode(new byte[]{},
                    196), 402110));
        } finally {
            // Runs on success and failure alike, on the single handler thread; it removes whatever
            // task is mapped to the URL at that moment.
            ImageLoader.getHandler(imageLoader).post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    ImageLoader.getTasks().remove(url);
                }
            });
        }
    }
}
