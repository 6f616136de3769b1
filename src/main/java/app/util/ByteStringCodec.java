/*
 * Converts a string to and from the text form of AdEvent.encode, returning an empty string when
 * AdEvent.decode yields null.
 */
package app.util;

public final class ByteStringCodec {
    public static String encodeString(String input) {
        // getBytes here and new String in decodeString both use the platform default charset, so a
        // round trip depends on both sides sharing it.
        return AdEvent.encode(input.getBytes());
    }

    public static String decodeString(String encodedInput) {
        byte[] bytes = AdEvent.decode(encodedInput);
        if (null != bytes) {
            return new String(bytes);
        } else {
            return "";
        }
    }
}
