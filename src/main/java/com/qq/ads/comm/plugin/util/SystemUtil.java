package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.os.StatFs;
import android.util.Pair;

import java.io.File;

/**
 * Keeps the free and total bytes of the app's data storage, read at init and on refresh.
 */
public class SystemUtil {
    private static volatile File dataDir;
    private static volatile Pair<Long, Long> storage;

    public static void init(Context context) {
        if (context != null) {
            dataDir = context.getApplicationContext().getFilesDir();
            ThreadPools.cachedPoolRef.execute(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    }

    public static void refresh() {
        File dir = dataDir;
        if (dir == null) {
            return;
        }
        try {
            StatFs stat = new StatFs(dir.getPath());
            storage = new Pair<Long, Long>(stat.getAvailableBytes(), stat.getTotalBytes());
        } catch (Exception e) {
            Logger.logThrowable("storage", e);
        }
    }

    /** (free bytes, total bytes) of the data storage, or null before the first read. */
    public static Pair<Long, Long> getInfoPair() {
        return storage;
    }
}
