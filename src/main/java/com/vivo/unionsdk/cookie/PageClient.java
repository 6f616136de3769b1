/*
 * Routes navigation inside the page's WebView. Network URLs are checked with UrlChecker and
 * reloaded with a header that carries the encoded current URL, and other schemes are handed to the
 * system through an Intent. Page start and URL overrides record the URL as the owning WebPage's
 * pending URL, which the JavaScript bridge checks before acting, and page start and finish toggle
 * the progress bar. A main-frame load error loads a fixed URL and shows the error view, and a
 * history clear the page deferred earlier is carried out on the next history update.
 */
package com.vivo.unionsdk.cookie;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.ParamUtils;

import app.strings.AltStringDecoder;
import app.strings.StringDecoder;

import java.util.HashMap;

public class PageClient extends WebViewClient {
    public final WebPage page;

    public PageClient(WebPage page) {
        this.page = page;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A null URL is left to the WebView's default handling.
        if (url == null) {
            return false;
        }
        String URL_PREFIX = StringDecoder.decode(new byte[]{}, 115);
        Logger.debug(StringDecoder.decode(new byte[]{}, 249), URL_PREFIX + url);
        // sdk返回true表示拦截并自行处理url跳转
        if (URLUtil.isNetworkUrl(url)) {
            // 记录待校验的url
            page.setPendingUrl(url);
            // 检查主机是否在白名单
            if (!UrlChecker.isAllowedUrl(url)) {
                Logger.warn(AltStringDecoder.decode(new byte[]{}, 68), StringDecoder.decode(new byte[]{}, 147));
                // Returning false lets the WebView load a URL that UrlChecker rejects by itself,
                // and the pending URL has already been set to it.
                return false;
            }
            String currentUrl = view.getUrl();
            Logger.debug(AltStringDecoder.decode(new byte[]{}, 112), StringDecoder.decode(new byte[]{}, 243)
                    + currentUrl);
            // When a page is already shown, its URL is encoded by ParamUtils and sent as a header
            // on the new request; if encoding or loading throws, control falls through to a plain
            // load without the header.
            if (!TextUtils.isEmpty(currentUrl)) {
                HashMap<String, String> map = new HashMap<>();
                try {
                    String base64Url = ParamUtils.encodeUrl(view.getUrl());
                    map.put(StringDecoder.decode(new byte[]{}, 250), base64Url);
                    view.loadUrl(url, map);
                    return true;
                } catch (Exception e) {
                    Logger.error(AltStringDecoder.decode(new byte[]{}, 4), AltStringDecoder.decode(new byte[]{}, 226), e);
                }
            }
            // Reached when the view has no current URL or the header path failed.
            view.loadUrl(url);
        } else {
            // 非网络协议交给系统应用打开
            String action = StringDecoder.decode(new byte[]{}, 212);
            // Parsing or starting the activity may throw, for example when no app handles the
            // scheme; the error is only logged and the URL still counts as handled.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(action, uri);
                page.getHostActivity().startActivity(intent);
            } catch (Exception e) {
                Logger.debug(StringDecoder.decode(new byte[]{}, 116), e.getMessage());
            }
        }
        // True tells the WebView not to load the URL itself, since it was loaded above or
        // dispatched to another app.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.debug(StringDecoder.decode(new byte[]{}, 31), StringDecoder.decode(new byte[]{}, 30)
                + url);
        // 隐藏进度条
        page.getProgressBar().setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // 记录实际加载的url
        page.setPendingUrl(url);
        // 显示进度条
        page.getProgressBar().setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Errors for sub-resources are ignored, so a single failed image does not replace the
        // whole page.
        if (request.isForMainFrame()) {
            view.loadUrl(StringDecoder.decode(new byte[]{}, 229));
            page.getErrorView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        // The flag is set by the bridge's clearHistory with a nonzero mode, and it is reset before
        // clearing so each request clears history once.
        if (page.isHistoryClearPending() && page.getWebView() != null) {
            page.setHistoryClearPending(false);
            page.getWebView().clearHistory();
        }
    }
}
