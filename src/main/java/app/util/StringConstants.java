/*
 * Builds string constants once, in the static initializer. Each byte array is run through
 * decodeBytes with its own key and then turned into a String with the platform default charset.
 * ChannelHelper.withPrefix reads channelPrefix.
 */
package app.util;

public class StringConstants {
    public static final String firstConstant;
    public static final String secondConstant;
    public static final String thirdConstant;
    public static final String channelPrefix;
    public static final String fourthConstant;
    public static final String fifthConstant;
    public static final String sixthConstant;

    static {
        byte[] bytes = {};
        decodeBytes(bytes, 0);
        firstConstant = new String(bytes);
        byte[] bytes1 = {};
        decodeBytes(bytes1, 38);
        secondConstant = new String(bytes1);
        byte[] bytes2 = {};
        decodeBytes(bytes2, 159);
        thirdConstant = new String(bytes2);
        byte[] bytes3 = {};
        decodeBytes(bytes3, 132);
        new String(bytes3);
        byte[] bytes4 = {};
        decodeBytes(bytes4, 112);
        channelPrefix = new String(bytes4);
        byte[] bytes5 = {};
        decodeBytes(bytes5, 112);
        new String(bytes5);
        byte[] bytes6 = {};
        decodeBytes(bytes6, 46);
        fourthConstant = new String(bytes6);
        byte[] bytes7 = {};
        decodeBytes(bytes7, 143);
        fifthConstant = new String(bytes7);
        byte[] bytes8 = {};
        decodeBytes(bytes8, 84);
        sixthConstant = new String(bytes8);
        byte[] bytes9 = {};
        decodeBytes(bytes9, 90);
        new String(bytes9);
    }

    /**
     * Works in place and returns the same array. Going from the end backward, each byte is XORed
     * with the still-unchanged byte before it, which unwinds a running XOR chain. Then the first
     * byte is XORed with the low byte of key. For example, {0x01, 0x03} with key 0x10 becomes
     * {0x11, 0x02}. A null key throws on unboxing.
     */
    public static byte[] decodeBytes(byte[] data, Integer key) {
        if (data.length == 0) return data;
        for (int i = data.length - 1; i > 0; i--) {
            data[i] ^= data[i - 1];
        }
        data[0] = (byte) (key.byteValue() ^ data[0]);
        return data;
    }
}
