/*
 * Deletes this app's storage directories, and any extra paths, by walking each directory tree
 * depth first. Every public clear method builds or looks up one directory and hands it to
 * deleteRecursively, which ignores null or missing paths, so the methods can be called in any
 * order. clearAll runs them all in sequence.
 */
package app.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class CacheCleaner {

    /**
     * 删除指定路径下的内容
     */
    public static void clearPath(String path) {
        deleteRecursively(new File(path));
    }

    /**
     * 清除本应用内部缓存
     */
    public static void clearInternalCache(Context context) {
        File cacheDir = context.getCacheDir();
        deleteRecursively(cacheDir);
    }


    /**
     * 清除本应用 外部缓存
     */
    public static void clearExternalCache(Context context) {
        // The external cache is touched only when the storage state equals the decoded expected
        // value; a null external cache dir is ignored by deleteRecursively.
        if (Environment.getExternalStorageState().equals(StringDecoder.decode(new byte[]{}, 10))) {
            File extFileDir = context.getExternalCacheDir();
            deleteRecursively(extFileDir);
        }
    }


    /**
     * 清除本应用 所有缓存
     */
    public static void clearAll(Context context, String... paths) {
        // Each step is independent: a directory that is already gone is skipped, and with no extra
        // paths the loop does nothing.
        clearInternalCache(context);
        clearExternalCache(context);
        clearExternalAppDir(context);
        clearAppDataDir(context);
        clearFilesDir(context);
        for (String path : paths) {
            clearPath(path);
        }
    }

    /**
     * 按包名拼出的目录下的文件清除
     */
    public static void clearAppDataDir(Context context) {
        // The path is a decoded prefix, then the package name, then a decoded suffix, so it
        // changes with the package that runs the code.
        File dataDir = new File(StringDecoder2.decode(new byte[]{}, 9) + context.getPackageName() + StringDecoder2.decode(new byte[]{}, 248));
        deleteRecursively(dataDir);
    }


    /**
     * 递归删除文件夹及其中的文件
     */
    public static void deleteRecursively(File file) {
        // Only directories are removed at this level; plain files are deleted only as children
        // found while walking a directory.
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null on an I/O error; the children are then skipped, but deleting
            // the directory itself is still tried.
            if (files != null) {
                for (File item : files) {
                    // Each child is logged before it is deleted, so the log shows which entry was
                    // being handled when something failed.
                    String subFile = StringDecoder2.decode(new byte[]{}, 186) + item.getPath();
                    Log.i(StringDecoder.decode(new byte[]{}, 249), subFile);
                    // The per-child try keeps one failing entry from stopping the deletion of its
                    // siblings.
                    try {
                        if (item.isDirectory()) {
                            deleteRecursively(item);
                        } else {
                            boolean deleteSub = item.delete();
                            Log.i(StringDecoder2.decode(new byte[]{}, 70), StringDecoder.decode(new byte[]{}, 2) + deleteSub);
                        }
                    } catch (Exception e) {
                        Log.i(StringDecoder.decode(new byte[]{}, 216), StringDecoder.decode(new byte[]{}, 16) + e.toString());
                    }
                }
            }
            // The directory is deleted only after its children, since an empty directory is needed
            // for delete to succeed; the result is ignored, so a directory that keeps an
            // undeletable child stays in place.
            file.delete();
        }
    }

    /**
     * 清除 Context.getFilesDir() 文件夹
     */
    public static void clearFilesDir(Context context) {
        File appFileDir = context.getFilesDir();
        deleteRecursively(appFileDir);
    }

    /**
     * 按包名拼出的另一目录下的文件清除
     */
    public static void clearExternalAppDir(Context context) {
        // Like clearAppDataDir, this joins a decoded base path, the package name and a decoded
        // suffix.
        String basePath = StringDecoder.decode(new byte[]{}, 70);
        String appExternalDataDir = basePath + context.getPackageName() + StringDecoder2.decode(new byte[]{}, 47);
        File appExternalDataFile = new File(appExternalDataDir);
        deleteRecursively(appExternalDataFile);
    }
}
