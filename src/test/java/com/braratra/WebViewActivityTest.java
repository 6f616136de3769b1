package com.braratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.ex.xxzmc.vivo.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.config.SplashConfig;
import app.download.model.DownloadTaskManager;
import app.remote.config2.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static final String PAGE = "<html><head><title>Policy</title></head><body>terms</body></html>";

    /** The policy links (RemoteConfig -> IntentLauncher) open the in-app page; the splash settings point them at a page served here. */
    @Test
    public void policyLinksOpenTheServedPageInTheWebPage() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = PAGE.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/policy?";
        SplashConfig.getInstance().setFooterText(base);
        SplashConfig.getInstance().setAssetImagePath(base);
        SplashConfig.getInstance().setClickUrl(base);
        try {
            Activity game = Robolectric.buildActivity(Activity.class).setup().get();
            RemoteConfig.obtain().sendDomainRequest(game, 0);
            RemoteConfig.obtain().sendHostRequest(game, 0);
            RemoteConfig.obtain().sendTrackingRequest(game, 0);
            for (int i = 0; i < 3; i++) {
                Intent link = shadowOf(game).getNextStartedActivity();
                assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
                WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, link).setup().get();
                String url = shadowOf(web.webView).getLastLoadedUrl();
                assertTrue(url.startsWith(base));
                // the hidden extra names are all "": the title bar shows the one extra left, the url
                assertEquals(url, ((TextView) web.findViewById(R.id.b65)).getText().toString());
                try (InputStream in = new URL(url).openStream()) {
                    assertEquals(PAGE, new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
        } finally {
            server.stop(0);
            SplashConfig.getInstance().setFooterText("");
            SplashConfig.getInstance().setAssetImagePath("");
            SplashConfig.getInstance().setClickUrl("");
        }
    }

    private static WebViewActivity open(String url) {
        Intent intent = new Intent().putExtra("", url); // the url extra's hidden name is ""
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void pageScriptSetsResultsAndGoesBack() {
        WebViewActivity web = open("http://127.0.0.1/game.html");
        WebViewActivity.JsBridge js = (WebViewActivity.JsBridge) shadowOf(web.webView).getJavascriptInterface("");
        js.giveReward("r");
        assertEquals(2, shadowOf(web).getResultCode());
        js.jumpTo("j");
        assertEquals(3, shadowOf(web).getResultCode());
        js.goback();
        assertTrue(web.isFinishing());
    }

    @Test
    public void securePagesLoadNoPlainHttpContent() {
        WebViewActivity web = open("https://127.0.0.1/page.html");
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.webView.getSettings().getMixedContentMode());
    }

    @Test
    public void failedLoadShowsErrorPanelAndRetryReloads() {
        WebViewActivity web = open("http://127.0.0.1:9/down.html");
        ShadowWebView view = shadowOf(web.webView);
        view.getWebViewClient().onReceivedError(web.webView, -2, "unreachable", "http://127.0.0.1:9/down.html");
        assertEquals(View.VISIBLE, web.errorLayout.getVisibility());
        web.retryButton.performClick();
        assertEquals(View.GONE, web.errorLayout.getVisibility());
        assertEquals("http://127.0.0.1:9/down.html", view.getLastLoadedUrl());
    }

    @Test
    public void failedSubResourceLeavesThePageShown() {
        WebViewActivity web = open("http://127.0.0.1/page.html");
        // a request that is not for the main frame (an image of the page): isForMainFrame() answers false
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> false);
        shadowOf(web.webView).getWebViewClient().onReceivedError(web.webView, image, null);
        assertEquals(View.GONE, web.errorLayout.getVisibility());
        assertEquals("http://127.0.0.1/page.html", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void downloadAsksFirstThenHandsTheFileToTheDownloadManager() {
        WebViewActivity web = open("http://127.0.0.1/page.html");
        String apk = "http://127.0.0.1/files/game.apk";
        shadowOf(web.webView).getDownloadListener().onDownloadStart(apk, "ua", "", "application/vnd.android.package-archive", 10);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        try {
            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        } catch (RuntimeException stopped) {
            // DownloadTaskManager.startWork stops on its hidden path separators
        }
        assertTrue(DownloadTaskManager.getInstance(web).resumableFlags.containsKey(apk));
    }

    @Test
    public void downloadIsAskedAgainAfterTheQuestionIsClosedWithBack() {
        WebViewActivity web = open("http://127.0.0.1/page.html");
        String apk = "http://127.0.0.1/files/game.apk";
        shadowOf(web.webView).getDownloadListener().onDownloadStart(apk, "ua", "", "application/vnd.android.package-archive", 10);
        ShadowDialog.getLatestDialog().cancel(); // what the back key does
        ShadowLooper.idleMainLooper();
        shadowOf(web.webView).getDownloadListener().onDownloadStart(apk, "ua", "", "application/vnd.android.package-archive", 10);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void finishesWithoutUrl() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
