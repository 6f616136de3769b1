// Stand-in for the hidden-string decoder that no file holds: passes its bytes through as text and decodes nothing.
package app.strings;

import java.nio.charset.StandardCharsets;

public final class StringTable {
    /** Its decoded table text: empty, as nothing is decoded here. */
    public static final String decodedText = "";

    private StringTable() {
    }

    public static String decode(byte[] data, int key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
