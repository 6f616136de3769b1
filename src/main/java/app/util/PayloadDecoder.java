package app.util;

/** Decodes Base64 payloads (assets, server answers); digests bytes as hex. */
public final class PayloadDecoder {
    private PayloadDecoder() {
    }

    /** @return the decoded bytes; empty when the text is empty or not Base64 */
    public static byte[] decode(String text) {
        if (text == null) {
            return new byte[0];
        }
        byte[] bytes = AdEvent.decode(text);
        return bytes != null ? bytes : new byte[0];
    }

    public static String digest(byte[] data) {
        return app.hook.ui.PayDialog.digestHex(new String(data));
    }
}
