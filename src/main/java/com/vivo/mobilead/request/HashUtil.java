/*
 * Hashes a string's bytes, taken in the platform default charset, with a MessageDigest whose
 * algorithm name is decoded at run time. It renders the digest as lowercase hex, two characters
 * per digest byte.
 */
package com.vivo.mobilead.request;

import app.strings.StringDecoder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
    public static final String digestHex(String input) throws NoSuchAlgorithmException {
        char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] bytes = input.getBytes();
            MessageDigest instance = MessageDigest.getInstance(StringDecoder.decode(new byte[]{-39, -99, -88}, 148));
            instance.update(bytes);
            byte[] digest = instance.digest();
            int length = digest.length;
            char[] hexChars = new char[(length * 2)];
            int pos = 0;
            for (byte b : digest) {
                int next = pos + 1;
                // The byte is widened to a signed int before shifting, so masking with 15 is
                // needed. For b = -85, the widened value is 0xFFFFFFAB, giving high nibble 10
                // ('A') and low nibble 11 ('B'), which is "ab" after lowercasing.
                hexChars[pos] = hexDigits[(b >>> 4) & 15];
                pos = next + 1;
                hexChars[next] = hexDigits[b & 15];
            }
            return new String(hexChars).toLowerCase();
        } catch (Exception e) {
            throw e;
        }
    }
}
