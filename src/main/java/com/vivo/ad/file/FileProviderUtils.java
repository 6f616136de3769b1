package com.vivo.ad.file;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** Content URI of a downloaded file for the installer: through the app's FileProvider, else a plain file URI. */
public class FileProviderUtils {

    public static Uri getUriForFile(Context context, String authority, File file) {
        try {
            return FileProvider.getUriForFile(context, authority, file);
        } catch (Exception e) {
            return Uri.fromFile(file);
        }
    }
}
