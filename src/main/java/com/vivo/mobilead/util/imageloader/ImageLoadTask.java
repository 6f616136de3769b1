/*
 * Fetches one image URL into the disk cache and reads it back as a bitmap, a file or raw bytes.
 * call runs on an executor, then LoadRunnable hands the result to one of the deliver methods. Each
 * deliver method posts every collected callback through ThreadUtil, marks the task delivered and
 * empties the list. Other requests for the same URL join through addCallback until delivery.
 * addCallback and the deliver methods share the task's lock, so a callback is either notified or
 * refused, never added after the list is cleared.
 */
package com.vivo.mobilead.util.imageloader;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.cache2.DiskCache;
import com.vivo.mobilead.model.ImageResult;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.request.HttpRequestTask;
import com.vivo.mobilead.request.RequestException;
import com.vivo.mobilead.request.UrlRequest;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.ThreadUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.image.loader.callback.ImageCallback;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

/**
 * 链接请求图片
 */

public class ImageLoadTask implements Callable<ImageResult> {
    /**
     * Supplies the URL for call and for each callback invocation, plus the first callback.
     */
    public Builder request;
    /**
     * Every callback waiting for this URL: the builder's callback plus any added later by
     * addCallback.
     */
    public List<ImageCallback> callbacks;
    /**
     * Set by any deliver method and read by addCallback under the same lock.
     */
    private boolean delivered;

    public static class Builder {
        @NonNull
        private String url;
        private ImageCallback callback;

        public Builder(String url) {
            setUrl(url);
        }

        public static ImageCallback getCallback(Builder builder) {
            return builder.callback;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setCallback(ImageCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * The new task starts with the builder's callback, if it has one.
         */
        public ImageLoadTask build() {
            return new ImageLoadTask(this);
        }
    }


    public ImageLoadTask(Builder request) {
        this.request = request;
        callbacks = new Vector<>();
        // A null callback is not stored, so a prefetch with no callback starts with an empty list.
        if (Builder.getCallback(request) != null) {
            callbacks.add(Builder.getCallback(request));
        }
    }


    // Returns false once the result was delivered: the caller must load it itself.
    public synchronized boolean addCallback(ImageCallback callback) {
        // Because delivery takes the same lock, a callback that passes this check is still in the
        // list when a deliver method runs.
        if (delivered) {
            return false;
        }
        callbacks.add(callback);
        return true;
    }

    @Override
    public ImageResult call() {
        String imageUrl = Builder.getUrl(request);
        boolean loadAsFile = false;
        // The URL suffix picks the result form: a match is read back as a file or bytes, anything
        // else as a bitmap.
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.endsWith(
                StringDecoder.decode(new byte[]{}, 139))) {
            loadAsFile = true;
        }
        // When the disk cache already holds the URL, no request is made and the result is read
        // straight from the cache.
        boolean hasCache = DiskCache.getInstance().hasPrimary(imageUrl);

        ImageResult imageResult = new ImageResult();
        if (!hasCache) {
            UrlRequest urlRequest = new UrlRequest(imageUrl, null);
            HttpRequestTask httpRequestTask = new HttpRequestTask(urlRequest);
            try {
                Object result = httpRequestTask.requestWithRetry(1);
                // A result that is not a UrlRequest.Result falls through to the cache read below.
                if (result instanceof UrlRequest.Result) {
                    UrlRequest.Result urlResult = (UrlRequest.Result) result;
                    // A failed request returns error 40214 with no image data.
                    if (!urlResult.success) {
                        VivoAdError error;
                        error = new VivoAdError(
                                StringDecoder2.decode(new byte[]{}, 125),
                                40214);
                        imageResult.error = error;
                        return imageResult;
                    }
                }
            } catch (RequestException e) {
                VivoAdError error;
                String msg = StringDecoder.decode(new byte[]{},
                        164) + e.getMessage();
                LogUtil.e(StringDecoder.decode(new byte[]{},
                        96), msg);
                error = new VivoAdError(StringDecoder.decode(new byte[]{},
                        90), 40214);
                imageResult.error = error;
                return imageResult;
            }
        }
        if (!loadAsFile) {
            Bitmap targetBitmap = DiskCache.getInstance().getBitmap(imageUrl);
            imageResult.bitmap = targetBitmap;
        } else {
            // File URLs return a File on API 28 (P) and later and raw bytes on older versions; a
            // value read back as null is returned without an error.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                imageResult.file = DiskCache.getInstance().getFile(imageUrl);
            } else {
                byte[] bytes = DiskCache.getInstance().readBytes(imageUrl);
                imageResult.bytes = bytes;
            }
        }
        return imageResult;
    }

    public synchronized void deliverBitmap(final Bitmap bitmap) {
        // Set before posting, so addCallback refuses new callbacks from now on even if a post
        // fails.
        delivered = true;
        try {
            // Each callback is posted as its own runnable, so a callback that throws inside
            // SafeRunnable does not block the others.
            for (final ImageCallback callback : callbacks) {

                if (callback != null) {
                    postToMain(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            callback.onBitmap(Builder.getUrl(request),
                                    bitmap);
                        }
                    });
                }
            }
            // Clearing the list means a second deliver call finds no callbacks to notify.
            callbacks.clear();
        } catch (Exception e) {
            String msg = e.getMessage();
            LogUtil.e(StringDecoder.decode(new byte[]{},
                    208), msg);
        }
    }

    public synchronized void deliverFile(final byte[] bytes, final File file) {
        delivered = true;
        try {
            for (final ImageCallback callback : callbacks) {
                if (callback != null) {
                    postToMain(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            callback.onFile(Builder.getUrl(request),
                                    bytes, file);
                        }
                    });
                }
            }
            callbacks.clear();
        } catch (Exception e) {
            String msg = e.getMessage();
            LogUtil.e(StringDecoder.decode(new byte[]{},
                    244), msg);
        }
    }

    /**
     * Unlike the other two deliver methods, this one has no try/catch, so a posting exception
     * reaches the caller.
     */
    public synchronized void deliverError(final VivoAdError error) {
        delivered = true;
        for (final ImageCallback listener : callbacks) {
            if (listener != null) {
                postToMain(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        listener.onError(error);
                    }
                });
            }
        }
        callbacks.clear();
    }

    private void postToMain(SafeRunnable runnable) {
        ThreadUtil.getInstance().post(runnable);
    }
}
