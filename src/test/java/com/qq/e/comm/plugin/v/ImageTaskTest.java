package com.qq.e.comm.plugin.v;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.image.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageTaskTest {
    private static Bitmap shown(ImageView view) throws InterruptedException {
        for (int i = 0; i < 100 && ((BitmapDrawable) view.getDrawable()).getBitmap() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** An image URL is downloaded once into the file cache and shown; a second view gets it from the cache. */
    @Test
    public void imageIsDownloadedOnceAndShownInViews() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GDTADManager.getInstance().initWith(app, "1");
        Bitmap red = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            // the URL the plug-in's hidden image setting would give
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/logo.png";
            ImageView first = new ImageView(app);
            ImageLoader.getInstance().loadImage(url, first);
            assertEquals(Color.RED, shown(first).getPixel(5, 5));
            ImageView second = new ImageView(app);
            ImageLoader.getInstance().loadImage(url, second);
            assertEquals(Color.RED, shown(second).getPixel(5, 5));
            assertEquals(1, hits.get());
        } finally {
            server.stop(0);
        }
    }
}
