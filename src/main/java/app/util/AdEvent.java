package app.util;

import android.util.Base64;

/** Base64 text form of bytes (ByteStringCodec). */
public final class AdEvent {
    private AdEvent() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** @return the bytes, or null when the text is not Base64 */
    public static byte[] decode(String text) {
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
