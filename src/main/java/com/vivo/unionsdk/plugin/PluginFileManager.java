/*
 * Prepares a working path under the app's files directory and offers static helpers to delete a
 * file tree and to copy a bundled asset into a target file. copyAsset first deletes and recreates
 * the target's whole parent directory, then streams the asset across in 8 KB chunks. It returns
 * true only after a full copy has been flushed and closed.
 */
package com.vivo.unionsdk.plugin;

import android.content.Context;
import android.os.Handler;

import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class PluginFileManager {

    private Context context = null;
    private String filesPath;
    private Handler handler = null;
    private Listener listener;

    public interface Listener {
    }

    public PluginFileManager(Context context, Listener l) {
        this.context = context.getApplicationContext();
        this.listener = l;
        this.handler = new Handler(this.context.getMainLooper());
        // The files directory is joined with a fixed subdirectory name.
        this.filesPath = this.context.getFilesDir().getAbsolutePath() +
                File.separator + StringDecoder2.decode(new byte[]{}, 239);
    }

    /**
     * Recursively delete a file or directory
     *
     * @param f File or directory to delete
     */
    public static void deleteRecursively(File f) {
        if (f == null) {
            return;
        }

        // A path that is neither a file nor a directory, such as one that does not exist, is left
        // alone. The delete results are not checked.
        if (f.isFile()) {
            f.delete();
        } else if (f.isDirectory()) {
            File[] files = f.listFiles();
            // listFiles returns null when the directory cannot be listed; in that case, as with an
            // empty directory, only the directory itself is deleted.
            if (files == null || files.length == 0) {
                f.delete();
                return;
            }
            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i]);
            }
            // Each child is removed before the directory itself, because a non-empty directory
            // cannot be deleted.
            f.delete();
        }
    }

    /**
     * Copy asset file to target location
     *
     * @param context   Context
     * @param assetName Asset name
     * @param toFile    Target file
     * @return Success or not
     */
    public static boolean copyAsset(Context context, String assetName, File toFile) {
        File parent = toFile.getParentFile();
        if (parent != null) {
            // Everything in the target's parent directory is removed, not just the old target. For
            // files/x/a.apk, all of files/x is wiped and then recreated empty.
            deleteRecursively(parent);
            if (!parent.exists()) {
                parent.mkdirs();
            }
        }

        if (!toFile.exists()) {
            try {
                toFile.createNewFile();
            } catch (IOException e) {
                Logger.e(StringDecoder2.decode(new byte[]{}, 177),
                        StringDecoder.decode(new byte[]{}, 67), e);
            }
        }

        // A failure in createNewFile is only logged; this check is what decides whether the copy
        // goes ahead.
        if (!toFile.exists()) {
            Logger.e(StringDecoder.decode(new byte[]{}, 171),
                    StringDecoder2.decode(new byte[]{}, 208) + toFile.getAbsolutePath());
            return false;
        }

        InputStream assetInput = null;
        BufferedInputStream buffInput = null;
        BufferedOutputStream buffOutput = null;

        try {
            // Assets are read from a fixed asset subdirectory, with the asset name appended after
            // a path separator.
            assetInput = context.getAssets().open(StringDecoder.decode(new byte[]{}, 203)
                    + File.separator + assetName);
            buffInput = new BufferedInputStream(assetInput);
            buffOutput = new BufferedOutputStream(new FileOutputStream(toFile));

            byte[] buf = new byte[8192];
            int len;
            // read returns -1 at the end of the asset, which ends the loop.
            while ((len = buffInput.read(buf, 0, buf.length)) > 0) {
                buffOutput.write(buf, 0, len);
            }

            buffOutput.flush();
            buffOutput.close();
            // The streams are set to null once closed so that the finally block does not close
            // them again.
            buffOutput = null;
            buffInput.close();
            buffInput = null;

            return true;
        } catch (Exception e) {
            Logger.w(StringDecoder2.decode(new byte[]{}, 6),
                    StringDecoder2.decode(new byte[]{}, 176), e);
        } finally {
            if (buffOutput != null) {
                try {
                    buffOutput.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
            if (buffInput != null) {
                try {
                    buffInput.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
            if (assetInput != null) {
                try {
                    assetInput.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
        }
        return false;
    }

    public String getPath() {
        return null;
    }
}
