/*
 * Opens a file in an external viewer, building the intent, URI and MIME type differently by API
 * level. From N on, the file is shared as a FileProvider content URI with a read grant; before N
 * it is passed as a plain file URI. A null file does nothing.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

import app.strings.StringDecoder;
import app.strings.StringResolver;

public class FileOpener {
    public static void openFile(Context context, File file) {
        if (file != null) {
            Intent intent; Uri uri; String mimeType;

            if (Build.VERSION.SDK_INT >= (Build.VERSION_CODES.N)) {
                intent = new Intent(StringResolver.decode(new byte[]{}, 152));
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority is the package name plus a decoded suffix, and it must match a
                // FileProvider declared for this package. The file must also sit under a path that
                // provider exposes, or getUriForFile throws IllegalArgumentException.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + StringResolver.decode(new byte[]{}, 112), file);
                mimeType = StringDecoder.decode(new byte[]{}, 91);
            } else {
                intent = new Intent(StringDecoder.decode(new byte[]{}, 51));
                uri = Uri.fromFile(file);
                mimeType = StringResolver.decode(new byte[]{}, 65);
            }

            intent.setDataAndType(uri, mimeType);
            // NEW_TASK lets this start from a non-Activity context. startActivity throws
            // ActivityNotFoundException when nothing handles the intent, and it is not caught
            // here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}
