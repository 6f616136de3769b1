// Stand-in for the GDT SDK core's FileUtil: the cache file name of a URL (its MD5).
package com.qq.e.comm.util;

public class FileUtil {
    public static String getFileName(String url) {
        return Md5Util.encode(url);
    }
}
