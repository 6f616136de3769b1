// Stand-in for the hidden-string decoder that no file holds: passes its bytes through as text and decodes nothing.
package i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111;

import java.nio.charset.StandardCharsets;

public final class ii11Ii1_2 {
    private ii11Ii1_2() {
    }

    public static String ii1I1111(byte[] data, int key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
