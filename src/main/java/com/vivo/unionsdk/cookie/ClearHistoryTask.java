package com.vivo.unionsdk.cookie;

import android.webkit.WebView;

// Clears the web view's history on the main thread.
public class ClearHistoryTask implements Runnable {
    private final WebPage.JsBridge bridge;

    public ClearHistoryTask(WebPage.JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        WebView webView = bridge.getPage().getWebView();
        if (webView != null) {
            webView.clearHistory();
        }
    }
}
