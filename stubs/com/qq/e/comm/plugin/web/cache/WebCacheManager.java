// Stand-in for the GDT ad SDK core's WebCacheManager (the network's SDK core is not part of this project): creates the landing pages'
// web cache folder in the app's cache dir.
package com.qq.e.comm.plugin.web.cache;

import android.content.Context;

import java.io.File;

public class WebCacheManager {
    private static volatile File cacheDir;

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        File dir = new File(context.getCacheDir(), "gdt_web_cache");
        if (dir.isDirectory() || dir.mkdirs()) {
            cacheDir = dir;
        }
    }
}
