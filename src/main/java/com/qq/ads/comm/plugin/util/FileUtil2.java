/*
 * Builds, and usually creates, the directories and files the plugin keeps on disk, plus small
 * read, write, size and delete helpers. Most paths hang off a few roots: the internal cache dir,
 * getRootDir() under the external cache when available or else the internal one, and
 * getPrivateRoot() from Context.getDir in private mode. Named subfolders are created with mkdirs
 * when first requested. Many getters reach the context through GDTADManager, so it must already
 * hold an app context. Cache lookups name files by the MD5 of a key, and getValidCachedFile treats
 * a hashed file as valid only when a companion flag file exists beside it.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.common.Constants;
import com.qq.e.comm.util.Md5Util;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil2 {

    /**
     * Log tag used by the two cache lookup methods.
     */
    private static final String TAG = StringDecoder2.decode(new byte[]{}, 186);

    public static File getAppCacheDir(Context context) {
        // The directory is returned whether or not mkdirs succeeds, so the File may not exist if
        // creation failed.
        File appCache = new File(context.getApplicationContext().getCacheDir(), StringDecoder.decode(new byte[]{}, 40));
        if (!appCache.exists()) {
            appCache.mkdirs();
        }
        return appCache;
    }

    public static File getDataDir() {
        File data = null;
        File cache = getRootDir();
        if (cache == null) {
            return data;
        }
        // Data subfolder of the root dir, created on first use.
        data = new File(cache, StringDecoder2.decode(new byte[]{}, 163));
        if (!data.exists()) {
            data.mkdirs();
        }
        return data;
    }

    public static File getCachedFile(String url) {
        try {
            File data = FileUtil2.getDataDir();
            // The url is used as the file name as given, not hashed.
            if (!TextUtils.isEmpty(url) && data != null && data.exists()) {
                File cachedFile = new File(data, url);
                if (cachedFile.exists()) {
                    // An existing file's modification time is set to now, marking it as recently
                    // used.
                    cachedFile.setLastModified(System.currentTimeMillis());
                }
                // The File is returned even when it does not exist, so callers must check
                // exists(). Null comes back only for an empty url, a missing data dir, or an
                // exception.
                return cachedFile;
            }
        } catch (Exception e) {
            Logger.log(TAG, StringDecoder.decode(new byte[]{}, 178), e);
        }
        return null;
    }

    /**
     * Depth-first: children are removed before the folder itself, because File.delete fails on a
     * non-empty directory. Null and non-directories are ignored.
     */
    public static void deleteRecursively(File folder) {
        if (folder != null && folder.isDirectory()) {
            for (File f : folder.listFiles()) {
                if (f.isDirectory()) {
                    deleteRecursively(f);
                } else {
                    f.delete();
                }
            }
            folder.delete();
        }
    }

    public static void writeString(File dst, String input) {
        // For a null target or an empty string nothing is opened, so an existing file is left
        // untouched. Otherwise the file is overwritten with the input encoded in
        // Constants.ENCODING.
        if (dst == null || TextUtils.isEmpty(input)) {
            return;
        }
        try {
            FileOutputStream out = new FileOutputStream(dst);
            out.write(input.getBytes(Constants.ENCODING));
            out.flush();
            out.close();
        } catch (IOException e) {
            // IGNORE
        }
    }

    /**
     * Sums file lengths recursively and returns 0 for null or a non-directory. For example, a
     * folder holding a 10-byte file and a subfolder with a 5-byte file gives 10 + 5 = 15.
     */
    public static long getFolderSize(File folder) {
        long size = 0;
        if (folder != null && folder.isDirectory()) {
            for (File f : folder.listFiles()) {
                if (f.isDirectory()) {
                    size += getFolderSize(f);
                } else {
                    size += f.length();
                }
            }
        }
        return size;
    }

    public static File getGlobalCacheDir() {
        // Unlike most getters here, this one does not create the directory.
        File cache = new File(GDTADManager.getInstance().getAppContext().getCacheDir(), StringDecoder2.decode(new byte[]{}, 104));
        return cache;
    }

    public static File getContextCacheDir(Context ctx) {
        File cacheDir = new File(ctx.getApplicationContext().getCacheDir(), StringDecoder.decode(new byte[]{}, 126));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * Hashes the key and looks in the flagged dir for the hashed file and a flag file named with a
     * suffix. If both exist, both timestamps are refreshed and the data file is returned. If only
     * the flag exists, the stale flag is deleted so later calls skip straight to null. Every other
     * case, and any exception, returns null.
     */
    public static File getValidCachedFile(String key) {
        try {
            File root = getFlaggedCacheDir();
            if (root != null) {
                String hashedKey = FileUtil2.md5Key(key);
                if (!TextUtils.isEmpty(hashedKey)) {
                    File flagFile = new File(root, hashedKey + StringDecoder2.decode(new byte[]{}, 179));
                    File cachedFile = new File(root, hashedKey);
                    if (flagFile.exists()) {
                        if (cachedFile.exists()) {
                            cachedFile.setLastModified(System.currentTimeMillis());
                            flagFile.setLastModified(System.currentTimeMillis());
                            Logger.log(TAG, StringDecoder2.decode(new byte[]{}, 139), cachedFile.getName());
                            return cachedFile;
                        } else {
                            flagFile.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(TAG, StringDecoder2.decode(new byte[]{},
                    146), e);
        }
        return null;
    }

    public static File getExternalOrInternalCacheDir() {
        // getExternalCacheDir returns null when shared storage is unavailable; in that case the
        // internal cache dir is used instead.
        File external =
                GDTADManager.getInstance().getAppContext().getApplicationContext().getExternalCacheDir();
        File internal = GDTADManager.getInstance().getAppContext().getApplicationContext().getCacheDir();
        return (external == null ? internal : external);
    }

    /**
     * Reads the file in a single read sized by available() and decodes it with Constants.ENCODING.
     * Returns null for a null or missing file or on IOException. The stream is closed in finally
     * on every path.
     */
    public static String readString(File src) {
        FileInputStream fis = null;
        String src2str = null;
        if (src != null && src.exists()) {
            try {
                fis = new FileInputStream(src);
                byte b[] = new byte[fis.available()];
                fis.read(b);
                src2str = new String(b, Constants.ENCODING);
            } catch (IOException e) {
                //ignore
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
            }
        }
        return src2str;
    }

    /**
     * Cache file names come from this hash. Both hashed-file lookups give up when it returns an
     * empty value.
     */
    public static String md5Key(String key) {
        return Md5Util.encode(key);
    }

    /**
     * Parent of the data, storage, flagged and extra dirs; it is created if missing.
     */
    public static File getRootDir() {
        File cache = getExternalOrInternalCacheDir();
        File root = new File(cache, StringDecoder.decode(new byte[]{}, 136));
        if (!root.exists()) {
            root.mkdirs();
        }
        return root;
    }

    /**
     * Only builds the path under the private data dir; the file itself is not created.
     */
    public static File getHashedFile(String key) {
        File root = FileUtil2.getPrivateDataDir();
        if (root != null) {
            String hashKey = FileUtil2.md5Key(key);
            if (!TextUtils.isEmpty(hashKey)) {
                return new File(root, hashKey);
            }
        }
        return null;
    }

    public static File getPrivateDir() {
        // The directory comes from getDir in private mode and is rebuilt from its absolute path
        // before mkdirs.
        File dir = new File(GDTADManager.getInstance().getAppContext().getDir(StringDecoder.decode(new byte[]{}, 152), Context.MODE_PRIVATE).getAbsolutePath());
        dir.mkdirs();
        return dir;
    }

    public static File getPrivateFile(String fileName) {
        // Resolves to a fixed file name inside the folder named fileName under the private root;
        // nothing is created.
        return new File(getPrivateFileByName(fileName).getAbsolutePath() + File.separator + StringDecoder2.decode(new byte[]{}, 53));
    }

    public static File getPrivateDataDir() {
        File root = new File(getPrivateRoot(), StringDecoder2.decode(new byte[]{}, 46));
        if (!root.exists()) {
            root.mkdirs();
        }
        return root;
    }

    public static File getInternalFile(String fileName) {
        // getPrivateSubDir() is concatenated through its string form, which is its path.
        return new File(getPrivateSubDir() + File.separator + fileName);
    }

    public static File getStorageDir() {
        File data = null;
        File cache = getRootDir();
        if (cache == null) {
            return data;
        }
        data = new File(cache, StringDecoder.decode(new byte[]{}, 156));
        if (!data.exists()) {
            data.mkdirs();
        }
        return data;
    }

    /**
     * Plain path join under the private root, with no creation or existence check.
     */
    public static File getPrivateFileByName(String fileName) {
        File root = FileUtil2.getPrivateRoot();
        return new File(root.getAbsolutePath() + File.separator + fileName);
    }

    public static File getTempDir() {
        File tempDir = new File(GDTADManager.getInstance().getAppContext().getCacheDir(),
                StringDecoder2.decode(new byte[]{}, 63));
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return tempDir;
    }

    public static File getPrivateSubDir() {
        // Unlike getPrivateDataDir, this subfolder is not created here.
        return new File(getPrivateRoot().getAbsolutePath() + File.separator
                + StringDecoder2.decode(new byte[]{}, 82));
    }

    public static File getPrivateRoot() {
        // Context.getDir creates the directory when it is absent, so paths built under it have an
        // existing parent.
        return GDTADManager.getInstance().getAppContext().getDir(StringDecoder.decode(new byte[]{}, 30), Context.MODE_PRIVATE);
    }

    public static File getTempCacheDir() {
        File real = new File(GDTADManager.getInstance().getAppContext().getCacheDir(), StringDecoder2.decode(new byte[]{}, 204));
        if (!real.exists()) {
            real.mkdirs();
        }
        return real;
    }

    public static File getExtraCacheDir() {
        File cache = new File(GDTADManager.getInstance().getAppContext().getCacheDir(), StringDecoder.decode(new byte[]{}, 2));
        if (!cache.exists()) {
            cache.mkdirs();
        }
        return cache;
    }

    /**
     * Holds the hashed files and their flag files that getValidCachedFile checks.
     */
    public static File getFlaggedCacheDir() {
        File data = null;
        File cache = getRootDir();
        if (cache == null) {
            return data;
        }
        data = new File(cache, StringDecoder.decode(new byte[]{}, 26));
        if (!data.exists()) {
            data.mkdirs();
        }
        return data;
    }

    public static File getExtraRootDir() {
        File data = null;
        File cache = getRootDir();
        if (cache == null) {
            return data;
        }
        // Another root subfolder, created on first use like the data and storage dirs.
        data = new File(cache, StringDecoder.decode(new byte[]{}, 77));
        if (!data.exists()) {
            data.mkdirs();
        }
        return data;
    }
}
