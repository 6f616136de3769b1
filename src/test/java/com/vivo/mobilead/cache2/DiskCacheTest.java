package com.vivo.mobilead.cache2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiskCacheTest {
    @Test
    public void storedMaterialIsFoundAndReadBack() {
        DiskCache cache = DiskCache.getInstance();
        cache.init(RuntimeEnvironment.getApplication());
        String url = "http://127.0.0.1/material.png";
        assertFalse(cache.hasPrimary(url));
        byte[] data = {1, 2, 3, 4, 5};
        assertTrue(cache.putPrimary(url, new ByteArrayInputStream(data)));
        assertTrue(cache.hasPrimary(url));
        assertArrayEquals(data, cache.readBytes(url));
    }
}
