/*
 * Keeps downloaded ad content on disk in three size-capped DiskLruCache stores, plus a plain
 * directory whose files are tracked by an in-memory LruCache of paths, all under the app cache
 * directory. Every read or write first turns the URL into a key with hashKey, so one URL maps to
 * the same key in every store. The store fields, the path index and its directory are set only by
 * init, so init has to run before the other methods. Image reads open a snapshot on the primary
 * store, decode or copy value 0, and close stream and snapshot in finally. Writes to the three
 * stores all go through writeToCache, and the single instance is reached through getInstance.
 */
package com.vivo.mobilead.cache2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import com.vivo.mobilead.unified.base.callback.LoadCallback;
import com.vivo.mobilead.util.ImageLoadTask;
import com.vivo.mobilead.util.IoUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.TaskExecutor;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * disk缓存
 */

public class DiskCache {
    private static final String TAG = StringDecoder2.decode(new byte[]{}, 159);
    /**
     * Capped at 20971520 bytes (20 × 1024 × 1024) by init; it is the only store that the byte,
     * bitmap, size and sample-size reads consult.
     */
    private DiskLruCache primaryCache;
    /**
     * Capped at 10485760 bytes (10 MiB); callers use it through putSecondary, hasSecondary and
     * getSecondaryPath.
     */
    private DiskLruCache secondaryCache;
    private DiskLruCache tertiaryCache;
    /**
     * Maps a hashed key to an absolute file path inside cacheDir; init caps it at 50 entries, and
     * evicting an entry deletes its file.
     */
    private LruCache<String, String> pathIndex;
    /**
     * Directory backing pathIndex; saveFile and getFilePath build file paths under it.
     */
    private File cacheDir;

    /**
     * Delegates to the holder class, so the instance is created on first use rather than when
     * DiskCache itself is loaded.
     */
    public static DiskCache getInstance() {
        return DiskCache.SingletonHolder.getInstance();
    }

    /**
     * Opens levels 1 to 4 in order; a failure in one level is logged inside openCache and leaves
     * only that field null, so the other levels still open.
     */
    public void init(Context context) {
        // 初始化primary disk cache
        openCache(1, context, StringDecoder.decode(new byte[]{}, 71), 1, 1,
                20971520L);
        // 初始化secondary disk cache
        openCache(2, context, StringDecoder2.decode(new byte[]{}, 72), 1, 1,
                10485760L);
        openCache(3, context, StringDecoder2.decode(new byte[]{}, 168), 1, 1,
                10485760L);
        // 初始化路径缓存
        openCache(4, context, StringDecoder.decode(new byte[]{}, 132), 1, 1, 50L);
    }

    /**
     * The JVM initializes this holder on first access to INSTANCE, which gives one thread-safe
     * instance without explicit locking.
     */
    public static class SingletonHolder {
        private static final DiskCache INSTANCE = new DiskCache();

        public static DiskCache getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    private DiskCache() {
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * The level argument chooses which field receives the opened store; levels 1 to 3 open a
     * DiskLruCache, and level 4 sets up the path index instead, using maxSize as an entry count.
     */
    private void openCache(int level, Context context, String cacheDir, int version, int valuesNum, long maxSize) {
        // The directory name is appended directly to the cache path with no separator added, so
        // any separator has to be part of the name passed in.
        String directory = context.getCacheDir().getAbsolutePath() + cacheDir;
        File dirFile = new File(directory);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        // Checked again because mkdir creates only the last directory level and can fail; without
        // the directory nothing is opened and the field stays null.
        if (dirFile.exists()) {
            try {
                if (level == 1) {
                    primaryCache = DiskLruCache.open(dirFile, version, valuesNum, maxSize);
                } else if (level == 2) {
                    secondaryCache = DiskLruCache.open(dirFile, version, valuesNum, maxSize);
                } else if (level == 3) {
                    tertiaryCache = DiskLruCache.open(dirFile, version, valuesNum, maxSize);
                } else if (level == 4) {
                    this.cacheDir = dirFile;
                    // LruCache counts each entry as size 1 by default, so with maxSize 50 the
                    // index holds at most 50 paths before evicting the least recently used one.
                    pathIndex = new LruCache<String, String>((int) maxSize) {
                        @Override
                        public void entryRemoved(boolean evicted, String key, String oldValue, String newValue) {
                            LogUtil.log(DiskCache.getTag(), key + StringDecoder.decode(new byte[]{}, 201) + oldValue
                                    + StringDecoder2.decode(new byte[]{}, 60) + newValue);
                            // evicted is true only when capacity pushes an entry out; replacing or
                            // explicitly removing a key passes false, so the file survives those
                            // cases.
                            if (evicted) {
                                // 删除文件
                                FileUtils.deleteFile(oldValue);
                            }
                        }
                    };
                    // 遍历文件加入缓存
                    for (File file : dirFile.listFiles()) {
                        // Rebuilds the index from files already on disk after a restart; with more
                        // than 50 files, the ones inserted first are evicted and their files
                        // deleted during this loop.
                        pathIndex.put(file.getName(), file.getAbsolutePath());
                    }
                }
            } catch (IOException e) {
                LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 159) + e.getMessage());
            } catch (Exception e) {
                LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 111) + e.getMessage());
            }
        }
    }

    /**
     * Returns the file behind value 0 of the primary entry; any exception, including use before
     * init, is logged and yields null.
     */
    public File getFile(String url) {
        DiskLruCache.Snapshot snapShot = null;
        try {
            String key = hashKey(url);
            return primaryCache.getFile(key, 0);
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 145) + e.getMessage());
        } finally {
            DiskLruCache.closeSnapshot(snapShot);
        }
        return null;
    }

    /**
     * Copies the whole value 0 of the primary entry into a byte array; any failure is logged and
     * null is returned.
     */
    public byte[] readBytes(String url) {
        DiskLruCache.Snapshot snapShot = null;
        InputStream fis = null;
        ByteArrayOutputStream bos = null;
        try {
            String key = hashKey(url);
            snapShot = primaryCache.get(key);
            fis = snapShot.getInputStream(0);
            if (fis != null) {
                bos = new ByteArrayOutputStream();
                // The buffer is sized to the stored entry length, so a typical file is read in one
                // pass; the loop still runs until read returns -1.
                int length = (int) snapShot.getLength(0);
                // 缓冲区至少1字节，否则空条目时read一直返回0
                byte[] buffer = new byte[Math.max(length, 1)];
                fis.mark(length);
                int n;
                while ((n = fis.read(buffer, 0, buffer.length)) != -1) {
                    bos.write(buffer, 0, n);
                }
                bos.flush();
                return bos.toByteArray();
            }
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 225) + e.getMessage());
        } finally {
            // The snapshot is closed first and the streams after; each close has its own try so
            // one failing close does not skip the next.
            DiskLruCache.closeSnapshot(snapShot);
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 43) + e.getMessage());
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 194) + e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * Builds the path from the cache directory, two fixed segments, the hashed key and a suffix,
     * but only when the secondary store reports an entry; absence is signalled by an empty string,
     * not null.
     */
    public String getSecondaryPath(Context context, String url) {
        if (hasSecondary(url)) {
            try {
                return context.getCacheDir().getAbsolutePath() + StringDecoder2.decode(new byte[]{}, 236)
                        + StringDecoder2.decode(new byte[]{}, 79) + hashKey(url)
                        + StringDecoder2.decode(new byte[]{}, 121);
            } catch (Exception e) {
                LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 140) + e.getMessage());
            }
        }
        return "";
    }

    /**
     * Same scheme as getSecondaryPath but checked against the tertiary store with its own
     * segments; returns "" when there is no entry.
     */
    public String getTertiaryPath(Context context, String url) {
        if (hasTertiary(url)) {
            try {
                return context.getCacheDir().getAbsolutePath() + StringDecoder.decode(new byte[]{}, 113)
                        + StringDecoder.decode(new byte[]{}, 99) + hashKey(url)
                        + StringDecoder.decode(new byte[]{}, 163);
            } catch (Exception e) {
                LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 206) + e.getMessage());
            }
        }
        return "";
    }

    /**
     * Computes an integer downscale factor from the stored image's bounds, decoding only the
     * header so no pixel memory is allocated.
     */
    public int getSampleSize(String url, float targetWidth, float targetHeight) {
        // Both targets zero means no constraint, so 1 (no downscaling) is returned without
        // touching the disk.
        if (TextUtils.isEmpty(url) || (targetWidth == 0 && targetHeight == 0)) {
            return 1;
        }
        if (primaryCache == null) {
            LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 174));
            return 1;
        }
        InputStream is = null;
        DiskLruCache.Snapshot snapShot = null;
        try {
            String key = hashKey(url);
            snapShot = primaryCache.get(key);
            if (snapShot != null) {
                is = snapShot.getInputStream(0);
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(is, null, options);
                // A zero target on one axis makes that axis neutral (factor 1). Example: a
                // 1080×1920 image with target 300×400 gives floor(3.6) = 3 and floor(4.8) = 4.
                final int xSampleSize = targetWidth == 0 ? 1 : (int) Math.floor(options.outWidth / targetWidth);
                final int ySampleSize = targetHeight == 0 ? 1 : (int) Math.floor(options.outHeight / targetHeight);
                // The smaller factor is taken so the decoded image stays at least as large as the
                // target on both axes; in the example above the result is 3.
                final int sampleSize = Math.min(xSampleSize, ySampleSize);
                // Factors of 1 or below, such as for an image smaller than the target or bounds of
                // -1 from an undecodable stream, fall through to the final return of 1.
                if (sampleSize > 1) {
                    return sampleSize;
                }
            }
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 42) + e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 178) + e.getMessage());
                }
            }
            if (snapShot != null) {
                try {
                    snapShot.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 45) + e.getMessage());
                }
            }
        }

        return 1;
    }

    /**
     * Returns {width, height} from a bounds-only decode of the primary entry, or null when the URL
     * is empty, init has not run, the entry is missing or reading fails.
     */
    public int[] getImageSize(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (primaryCache == null) {
            LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 144));
            return null;
        }
        DiskLruCache.Snapshot snapShot = null;
        InputStream is = null;
        try {
            String key = hashKey(url);
            snapShot = primaryCache.get(key);
            if (snapShot != null) {
                is = snapShot.getInputStream(0);
            } else {
                return null;
            }

            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // If the data is not a decodable image, BitmapFactory leaves outWidth and outHeight at
            // -1, so the returned array can hold -1 values instead of being null.
            BitmapFactory.decodeStream(is, null, options);
            int width = options.outWidth;
            int height = options.outHeight;
            return new int[]{width, height};
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 226) + e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 5) + e.getMessage());
                }
            }
            if (snapShot != null) {
                try {
                    snapShot.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 218) + e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * Decodes the primary entry at full resolution; the result can be null when BitmapFactory
     * cannot decode the stored bytes.
     */
    public Bitmap getBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (primaryCache == null) {
            LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 219));
            return null;
        }
        DiskLruCache.Snapshot snapShot = null;
        InputStream is = null;
        try {
            String key = hashKey(url);
            snapShot = primaryCache.get(key);
            if (snapShot != null) {
                is = snapShot.getInputStream(0);
                final Bitmap bitmap = BitmapFactory.decodeStream(is);
                return bitmap;
            }
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 148) + e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 40) + e.getMessage());
                }
            }
            if (snapShot != null) {
                try {
                    snapShot.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 1) + e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * Decodes the primary entry, downscaled when sampleSize is above 1; 1, 0 or negative values
     * decode at full size.
     */
    public Bitmap decodeBitmap(String url, int sampleSize) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (primaryCache == null) {
            LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 34));
            return null;
        }
        DiskLruCache.Snapshot snapShot = null;
        InputStream is = null;
        try {
            String key = hashKey(url);
            snapShot = primaryCache.get(key);
            Bitmap bitmap = null;
            if (snapShot != null) {
                if (sampleSize > 1) {
                    is = snapShot.getInputStream(0);
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    // For example, a 1080×1920 image decoded with sampleSize 2 comes out at about
                    // 540×960, a quarter of the pixel memory.
                    options.inSampleSize = sampleSize;
                    bitmap = BitmapFactory.decodeStream(is, null, options);
                } else {
                    is = snapShot.getInputStream(0);
                    bitmap = BitmapFactory.decodeStream(is);
                }
                return bitmap;
            }
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 197) + e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 209) + e.getMessage());
                }
            }
            if (snapShot != null) {
                try {
                    snapShot.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 224) + e.getMessage());
                }
            }
        }
        return null;
    }

    public boolean putSecondary(String url, InputStream is) {
        return writeToCache(secondaryCache, url, is);
    }

    public boolean putPrimary(String url, InputStream is) {
        return writeToCache(primaryCache, url, is);
    }

    public boolean putTertiary(String url, InputStream is) {
        return writeToCache(tertiaryCache, url, is);
    }

    /**
     * An empty URL or an uninitialized primary store reports null to the callback right away on
     * the calling thread; otherwise the load runs on TaskExecutor through ImageLoadTask, which
     * receives url, xSize and callback.
     */
    public void loadBitmapAsync(String url, int xSize, LoadCallback callback) {
        if (TextUtils.isEmpty(url) || primaryCache == null) {
            if (callback != null) {
                callback.onResult(url, null);
            }
            return;
        }
        TaskExecutor.execute(new ImageLoadTask(url, xSize, callback));
    }

    /**
     * Streams the input into value 0 of the entry for the hashed URL and returns true only after
     * the commit succeeds.
     */
    public boolean writeToCache(DiskLruCache cache, String url, InputStream is) {
        if (cache == null) {
            LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 51));
            return false;
        }
        DiskLruCache.Editor editor = null;
        String key = hashKey(url);
        BufferedOutputStream bos = null;
        BufferedInputStream bis = null;
        boolean result = false;
        try {
            editor = cache.edit(key);
            // A null editor means no edit could be opened for this key; the journal is still
            // flushed and false is returned without reading the input.
            if (editor == null) {
                cache.flush();
                return false;
            }

            OutputStream outputStream = editor.newOutputStream(0);
            // Both sides are buffered with 8 KiB (8 × 1024), so the byte-at-a-time loop below
            // mostly works on memory rather than on the streams directly.
            bos = new BufferedOutputStream(outputStream, 8 * 1024);
            bis = new BufferedInputStream(is, 8 * 1024);
            int b;
            while ((b = bis.read()) != -1) {
                bos.write(b);
            }
            bos.flush();
            // The commit comes before result is set, so a failure during commit or the later flush
            // leaves false or true depending on which step threw.
            editor.commit();
            result = true;
            cache.flush();
        } catch (IOException e) {
            LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 120) + e.getMessage());
            try {
                if (editor != null) {
                    // On an I/O failure the edit is aborted so partial data is not kept as the
                    // entry.
                    editor.abort();
                }
            } catch (Exception ex) {
                LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 69) + e.getMessage());
            }
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 46) + e.getMessage());
        } finally {
            try {
                // Closing bis also closes the caller's input stream, so callers must not reuse it
                // after this method.
                IoUtils.closeQuietly(bos);
                IoUtils.closeQuietly(bis);
            } catch (Exception e) {
                LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 223) + e.getMessage());
            }
        }
        return result;
    }

    public boolean hasPrimary(String url) {
        return hasEntry(primaryCache, url);
    }

    public boolean hasSecondary(String url) {
        return hasEntry(secondaryCache, url);
    }

    public boolean hasTertiary(String url) {
        return hasEntry(tertiaryCache, url);
    }

    /**
     * An entry exists when a snapshot can be obtained for the hashed URL; the snapshot is closed
     * in finally, and any exception counts as no entry.
     */
    public boolean hasEntry(DiskLruCache diskCache, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (diskCache == null) {
            LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 4));
            return false;
        }
        DiskLruCache.Snapshot snapShot = null;
        try {
            String key = hashKey(url);
            // hashKey returns "" only for empty input, which this method has already rejected, so
            // this returns false for an empty key rather than querying the store.
            if (TextUtils.isEmpty(key)) {
                return false;
            }
            snapShot = diskCache.get(key);
            return snapShot != null;
        } catch (IOException e) {
            LogUtil.log(TAG, StringDecoder.decode(new byte[]{}, 218) + e.getMessage());
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 155) + e.getMessage());
        } finally {
            if (snapShot != null) {
                try {
                    snapShot.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder2.decode(new byte[]{}, 187) + e.getMessage());
                }
            }
        }
        return false;
    }

    /**
     * Writes the stream to a file named by the hashed key under cacheDir and registers its path; a
     * key already in the index returns true without reading the stream.
     */
    public boolean saveFile(String url, InputStream is) {
        try {
            String key = hashKey(url);
            if (!TextUtils.isEmpty(pathIndex.get(key))) {
                return true;
            }
            String path = cacheDir.getAbsolutePath().concat(File.separator).concat(key);
            if (FileUtils.writeStream(path, is)) {
                // Adding the path can evict the least recently used index entry, which deletes
                // that older file from disk.
                pathIndex.put(key, path);
                return true;
            }
        } catch (Exception e) {
            // 写入失败时返回false
        }
        return false;
    }

    /**
     * Looks up the path in the index first; on a miss, a file that still exists on disk under the
     * key is added back to the index and returned, otherwise "" is returned.
     */
    public String getFilePath(String url) {
        String key = hashKey(url);
        String path = pathIndex.get(key);
        if (!TextUtils.isEmpty(path)) {
            return path;
        }
        path = cacheDir.getAbsolutePath().concat(File.separator).concat(key);
        File file = new File(path);
        if (file.exists()) {
            path = file.getAbsolutePath();
            pathIndex.put(key, path);
            return path;
        }
        return "";
    }

    /**
     * Returns the URLs with no primary entry, keeping input order and duplicates; null or empty
     * input returns null rather than an empty list, and an empty result means all were cached.
     */
    public ArrayList<String> filterUncached(ArrayList<String> imageUrls) {
        if (imageUrls != null && !imageUrls.isEmpty()) {
            ArrayList<String> unCached = new ArrayList<>();
            Iterator<String> iterable = imageUrls.iterator();
            while (iterable.hasNext()) {
                String imageUrl = iterable.next();
                if (!hasPrimary(imageUrl)) {
                    unCached.add(imageUrl);
                }

            }
            return unCached;
        }
        return null;
    }

    /**
     * Derives a store key from the URL bytes through MessageDigest and hex encoding; an empty
     * input gives "", which callers treat as no key.
     */
    private String hashKey(String primaryKey) {
        if (TextUtils.isEmpty(primaryKey)) {
            return "";
        }
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance(StringDecoder2.decode(new byte[]{}, 122));
            // getBytes uses the platform default charset, so the same URL gives the same key only
            // on devices with the same default charset.
            mDigest.update(primaryKey.getBytes());
            cacheKey = toHex(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            // Without the digest, the key falls back to the decimal String hashCode, which can be
            // negative (for example "-123") and collides more often than a digest.
            cacheKey = String.valueOf(primaryKey.hashCode());
        } catch (Exception e) {
            cacheKey = String.valueOf(primaryKey.hashCode());
        }
        return cacheKey;
    }

    /**
     * Encodes each byte as exactly two lowercase hex digits, so the result is twice as long as the
     * input; null gives "".
     */
    private String toHex(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xFF turns a negative byte into 0–255: byte -1 becomes 255 and gives
            // "ff".
            String hex = Integer.toHexString(0xFF & data[i]);
            // Single-digit values get a leading zero, so byte 10 gives "0a" rather than "a", which
            // keeps every byte at two characters.
            if (hex.length() == 1) {
                result.append('0');
            }
            result.append(hex);
        }
        return result.toString();
    }

}
