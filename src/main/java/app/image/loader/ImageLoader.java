/*
 * Turns image URLs into Bitmaps and keeps a disk copy of each one in a private app directory;
 * pathCache maps each original URL to that file's absolute path. loadBitmap is the entry point:
 * when a cached file decodes, loadFromDisk decodes it on a TaskExecutor task; otherwise one OkHttp
 * request is enqueued per URL, and later callers for the same URL wait in pendingRequests. The
 * response handler sizes the image with getSampleSize, then either recompresses it through
 * compressBitmap or writes the raw bytes with saveToDisk. It falls back to Glide when the bytes
 * don't decode. deliverBitmap and notifyError post to the HandlerUtils handler, run every waiting
 * callback and then drop the URL's entry, so a later load starts fresh.
 */
package app.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.bumptech.glide.Glide;

import app.task.Task;
import app.task.TaskExecutor;
import app.util.HandlerUtils;
import app.hook.ui.PayDialog;
import app.util.LogUtil;
import app.util.instance.InstanceProvider;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The two caches and the pending map are instance fields, so callers must share one instance
 * (getDefault) for de-duplication and disk lookups to work across them.
 */
public class ImageLoader extends InstanceProvider {
    public OkHttpClient client = new OkHttpClient();
    /**
     * Keyed by the original URL, not the encoded request, holding at most 500 entries by count.
     * Once an entry is evicted its file stays on disk, but isCached reports false and the image is
     * downloaded again.
     */
    public LruCache<String, String> pathCache = new LruCache<>(500);

    /**
     * Casts whatever InstanceProvider holds for ImageLoader.class.
     */
    public static ImageLoader getDefault() {

        return (ImageLoader) getInstance(ImageLoader.class);
    }

    /**
     * onBitmapLoaded always arrives through a posted Runnable, while onLoadFailed from
     * loadFromDisk can run on the calling thread or on an executor thread.
     */
    public interface ImageCallback {
        void onBitmapLoaded(String url, Bitmap image);

        void onLoadFailed(String url, String error);
    }

    /**
     * 81920 bytes; the target size for recompressed data and the unit for the factor computed in
     * onResponse.
     */
    private final static int MAX_COMPRESSED_SIZE = 80 * 1024;

    /**
     * Rounds the raw factor up to a power of two while it is at most 8, and to the next multiple
     * of 8 above that. Examples: 3 gives 4, 8 stays 8, 9 and 13 give 16, 17 gives 24.
     */
    public static int getSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = calculateInSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    /**
     * A value of -1 turns off that limit. lowerBound is the smallest factor that brings the pixel
     * count under maxNumOfPixels. For 2000x1500 and 262144: 3000000/262144 is about 11.44, its
     * square root about 3.38, so ceil gives 4. upperBound is the largest factor that keeps both
     * sides at least minSideLength, or 128 when there is no such limit.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = (maxNumOfPixels == -1) ? 1 :
                (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 :
                (int) Math.min(Math.floor(w / minSideLength),
                        Math.floor(h / minSideLength));

        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        // Reached with both limits off only because lowerBound is then 1 and upperBound 128, so
        // the overlap check above passes.
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            // With only a pixel limit, as every caller here passes, the result is lowerBound, e.g.
            // 4 for the 2000x1500 case.
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * Chooses the unit by the 1024, 1048576 and 1073741824 thresholds and divides by the matching
     * power of 1024 before formatting. For example, 150000 bytes falls in the second band, giving
     * 146.484375 formatted with that band's suffix appended. Zero returns a fixed text without
     * formatting.
     */
    public static String formatSize(long size) {
        DecimalFormat mDecimalFormat = new DecimalFormat(StringDecoder2.decode(new byte[]{}, 251));

        String unitSize = StringDecoder.decode(new byte[]{}, 131);
        if (size == 0) {
            return unitSize;
        } else if (size < 1024) {
            unitSize = mDecimalFormat.format((double) size) + StringDecoder2.decode(new byte[]{}, 68);
        } else if (size < (1048576)) {
            unitSize = mDecimalFormat.format(size / 1024.0) + StringDecoder.decode(new byte[]{}, 80);
        } else if (size < (1073741824)) {
            unitSize = mDecimalFormat.format(size / 1048576.0) + StringDecoder2.decode(new byte[]{}, 194);
        } else {
            unitSize = mDecimalFormat.format(size / 1073741824.0) + StringDecoder2.decode(new byte[]{}, 52);
        }
        return unitSize;
    }

    /**
     * A key being present means a download for that URL is in flight; its set holds every callback
     * to notify. The entry is removed only by removeRequest, after delivery or failure.
     */
    public ConcurrentHashMap<String, Set<ImageCallback>> pendingRequests = new ConcurrentHashMap<>();

    public void loadWithSize(Context context, String url, int ratio, ImageCallback imageCallback) {
        loadBitmap(context, url, imageCallback);
    }

    public void load(Context context, String url, ImageCallback imageCallback) {
        loadWithSize(context, url, 2, imageCallback);
    }


    /**
     * Decodes the whole file just to test it, so a file that exists but no longer decodes counts
     * as uncached and leads to a new download.
     */
    public final boolean isCached(String url) {
        return pathCache.get(url) != null && BitmapFactory.decodeFile(pathCache.get(url)) != null;
    }

    /**
     * Once the key is gone, the next loadBitmap for this URL starts a new request instead of
     * joining a finished one.
     */
    public final void removeRequest(String key) {
        pendingRequests.remove(key);
    }

    public void loadBitmap(Context context, String url, ImageCallback imageCallback) {
        //1. check local cache first
        if (isCached(url)) {
            String debugInfo = StringDecoder.decode(new byte[]{}, 16) + url;
            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 181), debugInfo);

            loadFromDisk(url, imageCallback);
        } else {
            //2. if not cached, try get it from remote server
            if (pendingRequests.containsKey(url)) {
                // request already running: queue this callback and wait for it
                String debugInfo = StringDecoder2.decode(new byte[]{}, 191) + url;
                LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 109), debugInfo);
                // Joins the set that deliverBitmap or notifyError will iterate. Because it is a
                // set, the same callback object registered twice is called once.
                Set<ImageCallback> requestCollection = pendingRequests.get(url);
                if (requestCollection == null) {
                    requestCollection = new HashSet();
                }
                requestCollection.add(imageCallback);
            } else {
                try {
                    // encode the part after the last delimiter when it needs it
                    String request = url;
                    // lastIndexOf returns -1 when the delimiter is absent, making base 0, so only
                    // URLs containing it are rewritten. If the delimiter sits at index 20, the
                    // tail from index 21 is the part that may be encoded.
                    int base = url.lastIndexOf(StringDecoder.decode(new byte[]{}, 147)) + 1;
                    if (base > 0) {
                        String queryStr = url.substring(base);
                        if (needsEncoding(queryStr)) {
                            // An unsupported charset name throws here, and the catch at the end of
                            // this branch reports it through notifyError.
                            queryStr = URLEncoder.encode(queryStr, StringDecoder.decode(new byte[]{}, 187));
                        }
                        request = url.substring(0, base) + queryStr;
                    }

                    // Request.Builder.url rejects malformed URLs with an exception, which the same
                    // outer catch turns into notifyError.
                    final Request imageRequest = new Request.Builder().get().url(request).build();
                    String debug = StringDecoder2.decode(new byte[]{}, 177) + url;
                    LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 221), debug);
                    debug = StringDecoder.decode(new byte[]{}, 148) + request;
                    LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 191), debug);

                    // The entry is registered before enqueueing, so a second loadBitmap for this
                    // URL during the download joins this set instead of starting another request.
                    Set<ImageCallback> requestCollection = new HashSet();
                    requestCollection.add(imageCallback);
                    pendingRequests.put(url, requestCollection);

                    // Both callback methods run on OkHttp's threads, which is where all decoding
                    // and disk writing below takes place.
                    client.newCall(imageRequest).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            notifyError(url, StringDecoder2.decode(new byte[]{}, 75) + e.getMessage());
                        }

                        @Override
                        public void onResponse(final Call call, final Response response) {
                            try {
                                // The whole body is read into memory, since it is decoded up to
                                // three times from this buffer.
                                byte[] buffer = response.body().bytes();
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // A bounds-only decode fills outWidth and outHeight without
                                // allocating pixels, so getSampleSize can be computed cheaply.
                                options.inJustDecodeBounds = true;
                                ByteArrayInputStream input = new ByteArrayInputStream(buffer);
                                BitmapFactory.decodeStream(input, null, options);
                                input.close();
                                // The number of whole 80 KiB blocks in the body, minus one. A
                                // 400000-byte body gives 400000/81920 = 4, so factor is 3.
                                int factor = (buffer.length / MAX_COMPRESSED_SIZE) - 1;
                                int inSampleSize = getSampleSize(options, -1, 256 * 1024);
                                options.inSampleSize = inSampleSize;
                                if (options.inSampleSize > 1) {
                                    // With sampling, the byte count is scaled by the pixel
                                    // reduction. With inSampleSize 4, 400000/16 = 25000 and
                                    // 25000/81920 = 0, so factor becomes -1.
                                    factor = (buffer.length / (inSampleSize * inSampleSize)) / MAX_COMPRESSED_SIZE - 1;
                                }

                                LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 157), StringDecoder.decode(new byte[]{}, 95) + formatSize(buffer.length));

                                if (factor > 1) {
                                    LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 104), StringDecoder2.decode(new byte[]{}, 188) + options.inSampleSize);
                                }
                                Bitmap bigBmp = null;
                                options.inJustDecodeBounds = false;
                                // Taken when sampling is needed or the body is at least 81920
                                // bytes; smaller images that fit the pixel limit are stored
                                // unchanged.
                                if (inSampleSize >= 2 || factor >= 0) {
                                    input = new ByteArrayInputStream(buffer);
                                    bigBmp = BitmapFactory.decodeStream(input, null, options);
                                    input.close();
                                    if (bigBmp != null) {
                                        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 45), StringDecoder.decode(new byte[]{}, 34));
                                        // compressBitmap writes the recompressed bytes to disk and
                                        // records the path for later cache hits. The bitmap handed
                                        // to callers is the decoded bigBmp, not compressBitmap's
                                        // return value.
                                        compressBitmap(context, 90, url, bigBmp);
                                        if (bigBmp != null) {
                                            deliverBitmap(url, bigBmp);
                                            return;
                                        }
                                    }
                                    // Reached when the sampled decode returns null.
                                    notifyError(url, StringDecoder2.decode(new byte[]{}, 249));
                                    return;
                                } else {
                                    LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 72),
                                            StringDecoder.decode(new byte[]{}, 55));
                                    saveToDisk(context, url, buffer);
                                }
                                LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 160), StringDecoder2.decode(new byte[]{}, 162) + pathCache.get(url));
                                // If saveToDisk failed, the path is null and the File constructor
                                // throws; the catch at the end of onResponse turns that into
                                // notifyError.
                                File destFile = new File(pathCache.get(url));
                                LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 88), destFile.exists() + StringDecoder.decode(new byte[]{}, 77) + pathCache.get(url) + StringDecoder2.decode(new byte[]{}, 108) + destFile.getTotalSpace());
                                bigBmp = BitmapFactory.decodeFile(pathCache.get(url));
                                if (bigBmp == null) {
                                    LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 147), StringDecoder.decode(new byte[]{}, 79));
                                    bigBmp = decodeBytes(buffer);
                                }
                                input = new ByteArrayInputStream(buffer);
                                bigBmp = BitmapFactory.decodeStream(input);
                                input.close();
                                if (bigBmp != null) {
                                    deliverBitmap(url, bigBmp);
                                    return;
                                }
                                // Last resort when the bytes don't decode: Glide fetches the URL
                                // itself, and get() blocks this OkHttp thread until it finishes or
                                // fails.
                                Future<Bitmap> target = Glide.with(context).asBitmap().load(url).submit();

                                try {
                                    bigBmp = target.get();
                                } catch (Throwable err) {
                                    err.printStackTrace();
                                }
                                if (bigBmp == null) {
                                    notifyError(url, StringDecoder2.decode(new byte[]{}, 249));
                                } else {
                                    deliverBitmap(url, bigBmp);
                                }
                            } catch (Throwable err) {

                                err.printStackTrace();
                                notifyError(url, StringDecoder.decode(new byte[]{}, 253)+  err.getMessage());
                            }
                        }
                    });
                } catch (Throwable err) {
                    notifyError(url, StringDecoder.decode(new byte[]{}, 109) + err.getMessage());
                }
            }
        }
    }

    /**
     * Does nothing unless the key is still pending. The posted Runnable runs every callback,
     * clears the set and removes the key, so each waiting callback fails exactly once.
     */
    public final void notifyError(final String key, final String message) {
        if (pendingRequests.containsKey(key)) {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Set<ImageCallback> requestCollection = pendingRequests.get(key);
                    if (requestCollection != null && requestCollection.size() > 0) {
                        for (ImageCallback imageCallback : requestCollection) {
                            imageCallback.onLoadFailed(key, message);
                        }
                        requestCollection.clear();
                    }
                    removeRequest(key);
                }
            });
        }
    }

    /**
     * Called before every write. When the directory already exists but pathCache is empty, no
     * entry refers to its files, so all its top-level files are deleted. listFiles returns null if
     * the path is not a directory.
     */
    public final void prepareDirectory(File baseDirectory) {
        if (!baseDirectory.exists()) {
            baseDirectory.mkdirs();
        } else if (pathCache.size() == 0) {
            File[] files = baseDirectory.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Decodes at full size; returns null when the data isn't a decodable image.
     */
    public static Bitmap decodeBytes(byte[] source) {
        Bitmap bigBmp = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        ByteArrayInputStream input = new ByteArrayInputStream(source);
        SoftReference softRef = new SoftReference(BitmapFactory.decodeStream(input, null, options));
        bigBmp = (Bitmap) softRef.get();
        try {
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bigBmp;
    }

    /**
     * The file name is PayDialog.digestHex of the URL, so the same URL always overwrites the same
     * file. Mode 0 is Context.MODE_PRIVATE.
     */
    public final void saveToDisk(Context context, String filePath, byte[] source) {
        File workingDir = context.getDir(StringDecoder2.decode(new byte[]{}, 117), 0);
        prepareDirectory(workingDir);
        try {
            File destFile = new File(workingDir.getAbsolutePath(), PayDialog.digestHex(filePath));
            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 80), StringDecoder2.decode(new byte[]{}, 215) + destFile.getAbsolutePath());
            FileOutputStream fileOutputStream = new FileOutputStream(destFile);
            fileOutputStream.write(source);
            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 38), StringDecoder2.decode(new byte[]{}, 83)+ formatSize(destFile.length()));
            fileOutputStream.flush();
            fileOutputStream.close();
            // Recorded only after a successful write and close. On IOException the message is only
            // logged and pathCache keeps its earlier value.
            pathCache.put(filePath, destFile.getAbsolutePath());
        } catch (IOException e) {
            String errMessage = StringDecoder.decode(new byte[]{}, 109) + e.getMessage();
            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 143), errMessage);
        }
    }

    /**
     * Compiles the pattern on every call and uses find, so one match anywhere in the string is
     * enough.
     */
    public boolean needsEncoding(String queryString) {
        Pattern patternEn = Pattern.compile(StringDecoder.decode(new byte[]{}, 212));
        Matcher matcherEn = patternEn.matcher(queryString);
        if (matcherEn.find()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opaque bitmaps go to JPEG with falling quality; bitmaps with alpha go to PNG, shrunk by
     * sampling if still too large. The final bytes are stored under key through saveToDisk.
     */
    public final Bitmap compressBitmap(Context context, int quality, final String key, final Bitmap original) {
        byte[] bitmapdata = null;
        Bitmap result = original;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            boolean alpha = original.hasAlpha();
            if (!alpha) {
                LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 109), StringDecoder2.decode(new byte[]{}, 153));
                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                // bos is still empty here, so bitmapdata has length 0, and the first pass of the
                // loop depends on the quality == 90 clause. Starting at 90, it compresses at 90,
                // 85, 80 and so on while the output exceeds 81920 bytes, stopping after quality
                // 10.
                bitmapdata = bos.toByteArray();
                // lower the JPEG quality in steps of 5 until the data fits
                while ((bitmapdata.length > MAX_COMPRESSED_SIZE && quality > 5) || quality == 90) {
                    bos.reset();
                    original.compress(format, quality, bos);
                    quality -= 5;
                    bitmapdata = bos.toByteArray();
                }
            } else {
                LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 250), StringDecoder2.decode(new byte[]{}, 143));
                Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                // PNG is lossless, so Bitmap.compress ignores the quality value for it.
                original.compress(format, quality, bos);
                bitmapdata = bos.toByteArray();
                if (bitmapdata.length > MAX_COMPRESSED_SIZE) {
                    LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 193),
                            StringDecoder.decode(new byte[]{}, 203) + formatSize(bitmapdata.length)
                    );
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(new ByteArrayInputStream(bitmapdata), null, options);
                    // Targets 65536 pixels. An 800x600 image gives sqrt(480000/65536) of about
                    // 2.7, so lowerBound is 3 and the sample size is 4. RGB_565 drops the alpha
                    // channel.
                    int inSampleSize = getSampleSize(options, -1, 64 * 1024);
                    options.inSampleSize = inSampleSize;
                    options.inJustDecodeBounds = false;
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    result = BitmapFactory.decodeStream(new ByteArrayInputStream(bitmapdata), null, options);
                    bos.reset();
                    result.compress(format, quality, bos);
                }
            }
            // Whatever bos holds last, from the final JPEG pass or the resampled PNG, is what goes
            // to disk.
            bitmapdata = bos.toByteArray();
            saveToDisk(context, key, bitmapdata);
            bos.close();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Like notifyError, it acts only while the key is pending and removes it afterwards. The
     * shared bitmap is recycled only when at least one callback was present.
     */
    public final void deliverBitmap(final String key, final Bitmap bigBmp) {
        if (pendingRequests.containsKey(key)) {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Set<ImageCallback> requestCollection = pendingRequests.get(key);
                    if (requestCollection != null && requestCollection.size() > 0) {
                        for (ImageCallback imageCallback : requestCollection) {
                            try {
                                // every callback gets its own copy; the original is recycled below
                                Bitmap result = bigBmp.copy(Bitmap.Config.RGB_565, true);
                                if (result == null) {
                                    // copy can return null, for example when memory runs out, and
                                    // that case is reported as a failure for this callback only.
                                    imageCallback.onLoadFailed(key, StringDecoder.decode(new byte[]{}, 14));
                                } else {
                                    imageCallback.onBitmapLoaded(key, result);
                                }
                            } catch (Exception err) {
                                imageCallback.onLoadFailed(key, StringDecoder.decode(new byte[]{}, 246));
                            }
                        }
                        requestCollection.clear();
                        if (bigBmp != null && !bigBmp.isRecycled()) {
                            bigBmp.recycle();
                        }
                    }
                    removeRequest(key);
                }
            });
        }
    }

    /**
     * Bypasses pendingRequests: the callback is called directly, with success posted to the
     * handler and failures reported on the caller or executor thread.
     */
    public final void loadFromDisk(final String url, final ImageCallback imageCallback) {
        // check whether the file cache is destroyed
        if (pathCache == null || pathCache.get(url) == null) {
            imageCallback.onLoadFailed(url, StringDecoder.decode(new byte[]{}, 119));
            return;
        }
        TaskExecutor.getExecutor().execute(new Task() {
            @Override
            public void execute() {
                // pathCache is read again on the executor thread; an entry evicted in between
                // makes the File constructor throw before the try, on the executor thread.
                File file = new File(pathCache.get(url));
                if (file.exists()) {
                    try {
                        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 238), StringDecoder2.decode(new byte[]{}, 80) + pathCache.get(url));
                        final Bitmap bigBmp = BitmapFactory.decodeFile(pathCache.get(url));
                        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 154), new StringBuilder().append(StringDecoder2.decode(new byte[]{}, 94)).append(bigBmp == null).toString());
                        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 104), StringDecoder2.decode(new byte[]{}, 176) + bigBmp.getByteCount() + StringDecoder2.decode(new byte[]{}, 28) + formatLength(bigBmp.getByteCount()));
                        if (bigBmp != null) {
                            HandlerUtils.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        imageCallback.onBitmapLoaded(url, bigBmp);
                                    } catch (Throwable err) {
                                        err.printStackTrace();
                                    }
                                }
                            });
                        }
                    } catch (Throwable err) {
                        imageCallback.onLoadFailed(url, StringDecoder.decode(new byte[]{}, 141));
                        err.printStackTrace();
                    }
                } else {
                    imageCallback.onLoadFailed(url, StringDecoder.decode(new byte[]{}, 178));
                }
            }
        });
    }

    @Deprecated
    public ImageLoader() {
        new LruCache<>(500);
    }
    /**
     * Same result as formatSize.
     */
    public static String formatLength(long length) {
        return formatSize(length);
    }
}
