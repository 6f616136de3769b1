package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.qq.e.comm.managers.GDTADManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheCleanerTest {
    private static File file(String name, long ageMillis) throws Exception {
        File file = new File(FileUtil2.getExtraRootDir(), name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(700 * 1024);
        }
        file.setLastModified(System.currentTimeMillis() - ageMillis);
        return file;
    }

    /** Over the cap, the files past expiry go and the fresh one stays. */
    @Test
    public void trimDeletesExpiredFilesOverTheCap() throws Exception {
        GDTADManager.getInstance().initWith(RuntimeEnvironment.getApplication(), "1");
        // the core's server settings (hidden keys): cap 1 MB, expiry 1 hour
        GDTADManager.getInstance().getSM().put("", 1);
        File old = file("old", 2 * 3600 * 1000L);
        File fresh = file("fresh", 0);
        new CacheCleaner().trimAsync();
        for (int i = 0; i < 50 && old.exists(); i++) {
            Thread.sleep(100);
        }
        assertFalse(old.exists());
        assertTrue(fresh.exists());
    }
}
