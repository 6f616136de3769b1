// Stand-in for the GDT SDK core's StringUtil: emptiness check.
package com.qq.e.comm.util;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
