/*
 * Hashes each signing certificate of the app's own package and joins the uppercase hex digests
 * with a separator. The digest algorithm and the separator come from StringDecoder2. If the
 * package lookup throws (including for a null context), the method logs it and returns null.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureUtil {
    /**
     * Uppercase lookup table indexed by a 4-bit value.
     */
    private static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * 返回本应用各签名摘要的十六进制串，多个签名以分隔符连接；失败时返回 null
     */
    public static String getAppSignature(Context context) {
        String result = null;
        try {
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = pkgInfo.signatures;
            int signatureLength = signatures.length;
            StringBuilder builder = new StringBuilder();
            // The separator goes after every index except the last. If the algorithm is
            // unavailable, every iteration fails the same way, so the result is an empty string
            // rather than null.
            for (int i = 0; i < signatureLength; i++) {
                Signature signature = signatures[i];
                try {
                    // A fresh MessageDigest is obtained for each signature, so no digest state
                    // carries over between certificates.
                    MessageDigest md = MessageDigest.getInstance(StringDecoder2.decode(new byte[]{}, 165));
                    builder.append(bytesToHex(md.digest(signature.toByteArray())));
                    if (i != signatureLength - 1) {
                        builder.append(StringDecoder2.decode(new byte[]{}, 92));
                    }
                } catch (NoSuchAlgorithmException e) {
                    Logger.log(StringDecoder.decode(new byte[]{}, 78) + e.getMessage());
                }
            }

            result = builder.toString();
        } catch (Exception e) {
            Logger.log(StringDecoder.decode(new byte[]{}, 128) + e.getMessage());
        }

        return result;
    }

    private static String bytesToHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // v is the sign-extended byte, but the mask after >>> 4 still isolates the high
            // nibble: byte 0xA5 (int -91) gives 'A' then '5', and the output is always twice the
            // byte count.
            int v = bytes[i];
            chars[i * 2] = hexDigits[v >>> 4 & 0xf];
            chars[i * 2 + 1] = hexDigits[v & 0xf];
        }
        return new String(chars);
    }
}
