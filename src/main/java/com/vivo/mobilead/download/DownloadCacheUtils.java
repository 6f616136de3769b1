/*
 * Maps ad download URLs to cache files and prunes download tasks and their files. encodeFileName
 * turns a URL into a Base64 file name, getCachePath joins it to a cache directory, and
 * isCacheSizeValid and deleteCacheFile act on that path. trimDownloads and cleanExpiredDownloads
 * query every task from the DownloadManager singleton, cancel tasks beyond four and delete their
 * files, and cleanExpiredDownloads also drops tasks older than 48 hours and deletes cache files no
 * kept task names. Each method swallows its exceptions, so a failure leaves files in place without
 * notice.
 */
package com.vivo.mobilead.download;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.mobilead.manager.AdSdkManager;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadCacheUtils {
    /**
     * 获取缓存文件路径
     */

    public static String getCachePath(Context context, String url) {
        // A null context or empty URL yields an empty string instead of a path.
        if (context == null || TextUtils.isEmpty(url)) {
            return "";
        }

        String cachePath = context.getCacheDir() + StringDecoder2.decode(new byte[]{}, 244) + encodeFileName(url);
        // Below Android N the path is rebuilt under external storage; if that throws, the
        // cache-dir path built above is kept.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                cachePath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, 66) + StringDecoder2.decode(new byte[]{}, 63) + encodeFileName(url);
            } catch (Exception e) {

            }
        }

        return cachePath;
    }


    /**
     * 保留4个任务然后超过就删掉多余的
     */
    public static void trimDownloads() {
        try {
            List<DownloadInfo> downloads = DownloadManager.getInstance().queryDownloads(null, null, null);
            if (downloads != null) {
                // Tasks are removed from the front of the returned list until four remain; with
                // six tasks, the first two are cancelled and each loses its file and a suffixed
                // companion file.
                while (downloads.size() > 4) {
                    DownloadInfo info = downloads.remove(0);
                    DownloadManager.getInstance().cancel(info.getId());
                    deleteFile(info.getFileName());
                    deleteFile(info.getFileName() + StringDecoder2.decode(new byte[]{}, 182));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 文件名转换
     */
    public static String encodeFileName(String url) {
        // Starts from a decoded default so a failure below, such as a null url throwing on
        // getBytes, returns that default instead of null.
        String encodeUrl = StringDecoder2.decode(new byte[]{}, 70);
        try {
            // NO_WRAP keeps the result on one line, and replacing '/' keeps it a single file name;
            // for example the bytes of "ab?" encode to "YWI/", which becomes "YWI_".
            encodeUrl = new String(Base64.encode(url.getBytes(), Base64.NO_WRAP), StringDecoder2.decode(new byte[]{}, 119)).replace('/', '_');
            encodeUrl += StringDecoder2.decode(new byte[]{}, 164);
        } catch (Exception e) {

        }
        return encodeUrl;
    }

    /**
     * 验证缓存文件是否正确
     */
    public static boolean isCacheSizeValid(Context context, String url, long totalSize) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        String cachePath = getCachePath(context, url);
        File tempFile = new File(cachePath);
        // Integer division gives whole kilobytes, so totalSize is in KB and the match is strictly
        // within 10 KB: totalSize 500 accepts 491 to 509. A missing file fails exists().
        long tempFilesize = tempFile.length() / 1024;
        if (tempFile.exists() && tempFilesize > totalSize - 10 && tempFilesize < totalSize + 10) {
            return true;
        }
        return false;
    }


    /**
     * 删除文件
     */
    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        try {
            File file = new File(path);
            // The delete result is ignored, so a missing file is not an error.
            file.delete();
        } catch (Exception e) {
        }
    }

    /**
     * 清理超过48小时的下载任务及多余的缓存文件
     */
    public static void cleanExpiredDownloads() {
        try {
            List<String> urlList = new ArrayList<>();
            List<DownloadInfo> downloads = DownloadManager.getInstance().queryDownloads(null, null, null);
            if (downloads != null && downloads.size() > 0) {
                for (DownloadInfo info : downloads) {
                    // 48 hours is 172,800,000 ms, which fits in an int. Older tasks are cancelled
                    // and deleted; the file names of newer ones go into urlList so their cache
                    // files are spared below.
                    if (System.currentTimeMillis() - info.getLastMod() > 1000 * 60 * 60 * 48) {
                        DownloadManager.getInstance().cancel(info.getId());
                        deleteFile(info.getFileName());
                        deleteFile(info.getFileName() + StringDecoder.decode(new byte[]{}, 63));
                    } else {
                        urlList.add(info.getFileName());
                    }
                }
                // Caps the list at four, as trimDownloads does, and removes each dropped name from
                // urlList so its cache file is deleted below.
                while (downloads.size() > 4) {
                    DownloadInfo info = downloads.remove(0);
                    DownloadManager.getInstance().cancel(info.getId());
                    deleteFile(info.getFileName());
                    deleteFile(info.getFileName() + StringDecoder.decode(new byte[]{}, 40));
                    urlList.remove(info.getFileName());
                }

            }

            Context context = AdSdkManager.getInstance().getContext();
            if (context == null) {
                return;
            }
            // The directory is chosen the same way as in getCachePath, including the fallback
            // below Android N.
            File file = new File(context.getCacheDir() + StringDecoder2.decode(new byte[]{}, 34));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                try {
                    file = new File((Environment.getExternalStorageDirectory().getPath()) + StringDecoder.decode(new byte[]{}, 34) + StringDecoder.decode(new byte[]{}, 227));
                } catch (Exception e) {

                }
            }
            File[] cacheFiles = file.listFiles();
            // listFiles returns null when the directory is missing or unreadable, so there is
            // nothing to clean.
            if (cacheFiles == null || cacheFiles.length <= 0) {
                return;
            }

            for (File cacheFile : cacheFiles) {
                // A decoded prefix is stripped from the full path, and the remainder must match a
                // kept task's file name for the file to survive.
                String fileEndNmae = cacheFile.getPath().replace(StringDecoder2.decode(new byte[]{}, 24), "");
                if (!urlList.contains(fileEndNmae)) {
                    cacheFile.delete();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 查找下载任务ID
     */
    public static long findDownloadId(String cookies, String cookiesKey) {
        // -1 means no task; it is returned for empty cookies, no match, or any exception.
        if (TextUtils.isEmpty(cookies)) {
            return -1;
        }

        try {
            List<DownloadInfo> downloads = DownloadManager.getInstance()
                    .queryDownloads(null, new String[]{cookies}, null);
            if (downloads != null && downloads.size() > 0) {
                for (DownloadInfo info : downloads) {
                    // The first task whose hint equals encodeFileName(cookiesKey), alone or with a
                    // decoded suffix, supplies the id.
                    if (encodeFileName(cookiesKey).equals(info.getHint())
                            || (encodeFileName(cookiesKey) + StringDecoder.decode(new byte[]{}, 177)).equals(info.getHint())) {
                        return info.getId();
                    }
                }
            }
        } catch (Exception e) {
        }

        return -1;
    }

    /**
     * 删除缓存文件
     */
    public static void deleteCacheFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Context context = AdSdkManager.getInstance().getContext();
            // Uses the SDK context; if it is null, getCachePath returns "" and no file for the URL
            // is deleted.
            String tempPath = getCachePath(context, url);
            File file = new File(tempPath);
            file.delete();
        } catch (Exception e) {
        }
    }
}
