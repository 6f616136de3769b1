/*
 * Streams a file through a MessageDigest and turns the digest bytes into an upper-case hex string
 * via toHex, returning an empty string for a non-file or a failed read. getClassLoaderEntries cuts
 * a list of entries out of the text form of this class's loader, and isNullOrEmpty is a plain
 * byte-array check. The methods share no state.
 */
package com.vivo.secboxsdk.util;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class DigestHelper {
    /**
     * 从类加载器的字符串描述中截取并拆分出各个条目
     */
    public static String[] getClassLoaderEntries() {
        ClassLoader classLoader = DigestHelper.class.getClassLoader();
        if (classLoader == null) {
            return null;
        }
        String classLoaderStr = classLoader.toString();
        int startIndex = classLoaderStr.indexOf(StringDecoder.decode(new byte[]{}, 22));
        if (startIndex == -1) {
            return null;
        }
        String section = classLoaderStr.substring(startIndex);
        String stripped = section.replace(StringDecoder.decode(new byte[]{}, 196), "");
        String cleaned = stripped.replaceAll(StringDecoder.decode(new byte[]{}, 102), "");
        return cleaned.split(StringDecoder.decode(new byte[]{}, 43));
    }

    /**
     * 将字节数组转换为十六进制字符串
     */
    private static String toHex(byte[] bytes) {
        StringBuffer hexBuilder = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Java bytes are signed, so adding 256 maps -128..-1 to 128..255; byte -1 gives 255
            // and hex ff, while byte 10 gives a.
            int digital = bytes[i];
            if (digital < 0) {
                digital += 256;
            }
            String hex_str = Integer.toHexString(digital);
            // A one-character hex form gets a decoded prefix first, so short values are padded;
            // the whole result is upper-cased at the end, so ff becomes FF.
            if (hex_str.length() == 1) {
                hexBuilder.append(StringDecoder2.decode(new byte[]{}, 47));
            }
            hexBuilder.append(hex_str);
        }
        return hexBuilder.toString().toUpperCase();
    }

    /**
     * 获取指定文件的摘要值
     *
     * @param file 待获取文件
     * @return 摘要的十六进制字符串，失败时返回空字符串
     */
    public static String fileDigest(File file) {
        // Missing paths and directories yield the empty string without opening anything.
        if (!file.isFile()) {
            return "";
        }
        // Reads in 20480-byte chunks and feeds only the len bytes actually read, so a short final
        // read does not hash leftover buffer contents.
        byte[] buffer = new byte[20480];
        FileInputStream fis = null;
        try {
            MessageDigest md;
            try {
                md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, 226));
                fis = new FileInputStream(file);
                int len = 0;
                while ((len = fis.read(buffer)) != -1) {
                    md.update(buffer, 0, len);
                }
            } catch (Exception e) {
                // An unknown algorithm name, a failed open or a read error all land here: the
                // failure is logged, whatever was opened is closed, and the empty string is
                // returned.
                SdkLog.error(StringDecoder.decode(new byte[]{}, 44), StringDecoder.decode(new byte[]{}, 20) + e.getMessage(), e);
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException ex) {
                        SdkLog.error(StringDecoder2.decode(new byte[]{}, 110), StringDecoder2.decode(new byte[]{}, 34) + ex.getMessage(), ex);
                    }
                }
                return "";
            }
            try {
                // On success the stream is closed before digesting; a close failure is only logged
                // and the digest is still returned.
                fis.close();
            } catch (IOException ex) {
                SdkLog.error(StringDecoder2.decode(new byte[]{}, 0), StringDecoder2.decode(new byte[]{}, 110) + ex.getMessage(), ex);
            }
            return toHex(md.digest());
        } catch (Throwable t) {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ex) {
                    SdkLog.error(StringDecoder.decode(new byte[]{}, 92), StringDecoder2.decode(new byte[]{}, 187) + ex.getMessage(), ex);
                }
            }
            throw t;
        }
    }

    public static boolean isNullOrEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

}
