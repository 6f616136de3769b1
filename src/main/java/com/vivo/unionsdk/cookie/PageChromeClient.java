package com.vivo.unionsdk.cookie;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

// Shows the page's load progress in the thin bar on top.
public class PageChromeClient extends WebChromeClient {
    private final WebPage page;

    public PageChromeClient(WebPage page) {
        this.page = page;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        ProgressBar bar = page.getProgressBar();
        if (bar != null) {
            bar.setProgress(newProgress);
            bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }
}
