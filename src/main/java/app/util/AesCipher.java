/*
 * Encrypts and decrypts text with a symmetric cipher from javax.crypto, and wraps the raw byte
 * methods in Base64 string helpers. Both directions build the key with toKey16, which pads or
 * truncates the key string's bytes in the shared charset to 16 bytes. The same 16 bytes also serve
 * as the initialization vector, so ciphertext decrypts only with the same key text and matching
 * transformation names in each method. On failure, the byte methods print the stack trace and
 * return null, and the string methods turn that null into an empty string.
 */
package app.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.strings.StringDecoder;

public class AesCipher {
    /**
     * encryptBytes and toKey16 use this charset to turn text into bytes, but decrypt builds its
     * result with new String(bt), which uses the platform default charset.
     */
    public static Charset charset = Charset.forName(StringDecoder.decode(new byte[]{}, 254));

    // Decoded values are not used
    static {
        StringDecoder.decode(new byte[]{}, 80);
        StringDecoder.decode(new byte[]{}, 245);
    }

    /**
     * Decrypt string
     *
     * @param content string type
     * @return string type
     */
    public static String decrypt(String content, String key) {
        // Null or empty input returns this empty string, and so does any decoding or decryption
        // failure, so callers cannot tell these cases apart.
        String result = "";
        if (TextUtils.isEmpty(content)) {
            return result;
        }
        try {
            // Base64.decode throws IllegalArgumentException on malformed input; the catch below
            // swallows it and the result stays empty.
            byte[] data = Base64.decode(content.getBytes(), Base64.NO_WRAP);

            if (data != null) {
                byte[] bt = decryptBytes(data, key);
                if (bt != null) {
                    result = new String(bt);
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Encrypt String
     *
     * @param content string type
     * @return string type
     */
    public static String encrypt(String content, String key) {
        byte[] data = encryptBytes(content, key);

        // A null from encryptBytes becomes an empty string. NO_WRAP output has no line breaks,
        // which matches the NO_WRAP decoding in decrypt.
        return data != null ? new String(Base64.encode(data, Base64.NO_WRAP)) : "";
    }

    public static byte[] encryptBytes(String content, String key) {
        try {
            // These 16 bytes are used twice below, first as the secret key and then as the IV.
            byte[] key16 = toKey16(key);
            // 根据给定的字节数组构造一个密钥。
            SecretKeySpec secretKey = new SecretKeySpec(key16, StringDecoder.decode(new byte[]{}, 145));
            Cipher c = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 118));
            // 创建初始化向量
            IvParameterSpec iv = new IvParameterSpec(key16);

            // 初始化 Cipher
            c.init(Cipher.ENCRYPT_MODE, secretKey, iv);

            // 转换参数字节数组
            byte[] params = content.getBytes(charset);

            // Catching Throwable means any error, including a null content or key, makes this
            // method return null instead of throwing.
            return c.doFinal(params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] decryptBytes(byte[] cipherData, String key) {
        try {

            byte[] key16 = toKey16(key);
            // 根据给定的字节数组构造一个密钥
            SecretKeySpec secretKey = new SecretKeySpec(key16, StringDecoder.decode(new byte[]{}, 35));
            Cipher c = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 245));
            // 创建初始化向量
            IvParameterSpec iv = new IvParameterSpec(key16);

            // 初始化Cipher
            c.init(Cipher.DECRYPT_MODE, secretKey, iv);

            // doFinal throws when the key is wrong or the data is corrupt; the catch turns that
            // into a null return.
            return c.doFinal(cipherData);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    // Truncates or pads the key with '0' to 16 bytes
    public static byte[] toKey16(String key) {

        // Example: key "abc" becomes a, b, c followed by thirteen '0' characters (0x30), not zero
        // bytes. A 20-byte key keeps only its first 16 bytes, even if that splits a multi-byte
        // character. A null key throws NullPointerException here.
        byte[] keyBytes = key.getBytes(charset);
        byte[] result = new byte[16];
        for (int i = 0; i < 16; i++) {
            if (keyBytes.length > i) {
                result[i] = keyBytes[i];
            } else {
                result[i] = '0';
            }
        }
        return result;
    }
}
