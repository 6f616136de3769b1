/*
 * Returns the pixel size of one dimension resource found by name, type and package at run time.
 */
package app.util;

import android.content.Context;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class ResourceUtils {

    public static int getDimenPixelSizeByName(Context context) {
        int id = context.getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 167), StringDecoder.decode(new byte[]{}, 180), StringDecoder.decode(new byte[]{}, 109));
        // getIdentifier returns 0 when no such resource exists, so 0 comes back then.
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        return 0;
    }
}
