package com.vivo.mobilead.util.imageloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.cache2.DiskCache;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.request.HttpResponse;
import com.vivo.mobilead.request.LengthRequest;
import com.vivo.mobilead.request.LoadListener;
import com.vivo.mobilead.request.PreloadTask;
import com.vivo.mobilead.request.UrlRequest;
import com.vivo.mobilead.util.image.loader.callback.ImageCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.SequenceInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Materials: preloaded into the disk cache, then handed to the ad views by the image loader. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoaderTest {
    private static HttpResponse response(byte[] body) {
        return new HttpResponse(new ByteArrayInputStream(body), new HashMap<String, String>());
    }

    @Test
    public void preloadedMaterialReachesTheCallerOnTheMainThread() throws Exception {
        DiskCache.getInstance().init(RuntimeEnvironment.getApplication());
        final String url = "http://127.0.0.1:9/material.png";
        final byte[] body = {9, 8, 7, 6};
        final List<Object> results = new ArrayList<>();
        LoadListener preload = new LoadListener() {
            @Override
            public void onSuccess() {
                results.add("preloaded");
            }

            @Override
            public void onFailure(AdError error) {
                results.add(error.getErrorCode());
            }
        };
        // the download's request method is hidden: it fails its three tries
        new PreloadTask("", url, preload).call();
        assertEquals(40216, results.get(0));

        // the body the server would send, stored as the download stores it, is found by the preload
        assertTrue(new UrlRequest(url, null).parse(response(body)).success);
        new PreloadTask("", url, preload).call();
        assertEquals("preloaded", results.get(1));

        ImageLoader.getInstance().loadImage(url, new ImageCallback() {
            @Override
            public void onBitmap(String u, Bitmap bitmap) {
            }

            @Override
            public void onFile(String u, byte[] bytes, File file) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                results.add(file);
            }

            @Override
            public void onError(VivoAdError error) {
            }
        });
        for (int i = 0; i < 100 && results.size() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertArrayEquals(body, Files.readAllBytes(((File) results.get(2)).toPath()));

        // a video's length comes from its response, whose body is kept as a file
        assertEquals(4, new LengthRequest("http://127.0.0.1:9/video.mp4", null).parse(response(body)).length);
        assertTrue(new File(DiskCache.getInstance().getFilePath("http://127.0.0.1:9/video.mp4")).isFile());
    }

    @Test
    public void videoLengthIsTheWholeBodyWhenItArrivesInParts() {
        DiskCache.getInstance().init(RuntimeEnvironment.getApplication());
        // a network stream has only its first part buffered when the response is parsed
        HttpResponse response = new HttpResponse(new SequenceInputStream(new ByteArrayInputStream(new byte[]{1, 2}),
                new ByteArrayInputStream(new byte[]{3, 4, 5})), new HashMap<String, String>());
        assertEquals(5, new LengthRequest("http://127.0.0.1:9/parts.mp4", null).parse(response).length);
    }

    @Test
    public void aSecondLoadOfAUrlWhoseFirstLoadJustDeliveredStillGetsAnAnswer() throws Exception {
        DiskCache.getInstance().init(RuntimeEnvironment.getApplication());
        final String url = "http://127.0.0.1:9/banner.png";
        // the first load of the url has delivered its result; its removal from the running tasks is still to come
        ImageLoadTask first = new ImageLoadTask.Builder(url).build();
        ImageLoader.getTasks().put(url, first);
        first.deliverError(new VivoAdError("", 402110));

        final List<Object> results = new ArrayList<>();
        ImageLoader.getInstance().loadImage(url, new ImageCallback() {
            @Override
            public void onBitmap(String u, Bitmap bitmap) {
                results.add(bitmap);
            }

            @Override
            public void onFile(String u, byte[] bytes, File file) {
                results.add(file);
            }

            @Override
            public void onError(VivoAdError error) {
                results.add(error.getCode());
            }
        });
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("the second caller got no answer", 1, results.size());
    }
}
