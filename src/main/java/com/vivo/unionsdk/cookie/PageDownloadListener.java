package com.vivo.unionsdk.cookie;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.vivo.unionsdk.utils.Logger;

// Hands downloads of the page to the system browser.
public class PageDownloadListener implements DownloadListener {
    private final WebPage page;

    public PageDownloadListener(WebPage page) {
        this.page = page;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            page.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Logger.w("PageDownloadListener", "cannot open " + url, e);
        }
    }
}
