// Stand-in for the GDT SDK core's Md5Util: hex MD5 of a string's UTF-8 bytes ("" for null).
package com.qq.e.comm.util;

import java.security.MessageDigest;

public class Md5Util {
    public static String encode(String s) {
        if (s == null) {
            return "";
        }
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
