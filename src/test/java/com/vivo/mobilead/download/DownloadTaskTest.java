package com.vivo.mobilead.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.vivo.ad.model.AdData;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.view.InstallButton;
import com.vivo.mobilead.util.AdClickUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadTaskTest {
    @Test
    public void appDownloadsFromTheFileServerIntoTheTask() throws Exception {
        final byte[] apk = new byte[20 * 1024];
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final CountDownLatch tapped = new CountDownLatch(1);
        server.createContext("/app.apk", exchange -> {
            try {
                tapped.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
        Application app = RuntimeEnvironment.getApplication();
        VivoAdManager.getInstance().init(app, new VAdConfig.Builder().setMediaId("media").build(), null);
        // the ad object of the server's JSON (its keys hidden) with the app it advertises
        AdData ad = new AdData(new JSONObject().put("", new JSONObject().put("appName", "Demo")
                .put("appPackage", "com.demo.app").put("downloadUrl", url).put("size", apk.length)));
        InstallButton button = AdClickUtil.createInstallButton(app, ad);

        // DownloadTask names its download's columns with hidden strings: the download is handed to the manager
        // with the values they would have given; the task's tap finds it by its package and file name.
        File file = new File(app.getCacheDir(), "app.apk");
        ContentValues values = new ContentValues();
        values.put(Downloads.Impl.COLUMN_URI, url);
        values.put(Downloads.Impl.COLUMN_FILE_NAME_HINT, DownloadCacheUtils.encodeFileName(url));
        values.put(Downloads.Impl.COLUMN_COOKIE_DATA, "com.demo.app");
        values.put(Downloads.Impl.COLUMN_DATA, file.getPath());
        DownloadManager.getInstance().start(values);
        button.performClick();
        Thread.sleep(300);
        tapped.countDown();
        for (int i = 0; i < 100 && !DownloadManager.getInstance().queryDownloads(null, new String[]{"com.demo.app"}, null).isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        server.stop(0);
        assertEquals(apk.length, file.length());
        // The task checks the package at its own cache path, whose name is made with a hidden charset (empty
        // here, so the path is the cache directory): the check fails, the task drops the download and retries later.
        assertTrue(DownloadManager.getInstance().queryDownloads(null, new String[]{"com.demo.app"}, null).isEmpty());
    }

    @Test
    public void anotherAppInstalledWhileWaitingLeavesTheTaskWaitingForItsOwnApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdData ad = new AdData(new JSONObject().put("", new JSONObject().put("appName", "Demo")
                .put("appPackage", "com.demo.app").put("downloadUrl", "http://127.0.0.1:9/app.apk")));
        DownloadTask task = new DownloadTask(ad);
        task.applyStatusText(Downloads.Impl.STATUS_SUCCESS); // downloaded, its installer open
        // the package-added action is hidden (empty here): the broadcast carries what that action gives
        task.new InstallReceiver().onReceive(app, new Intent("").setData(Uri.parse("package:com.other.app")));
        assertFalse("another app's install was taken for this task's", task.isInitial());
    }
}
