package com.vivo.mobilead.unified.base.view.ad;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.model.BackUrlInfo;

/** Shows an ad's landing page; smart H5 pages get JavaScript. Loading starts when its owner asks for it. */
public class AdWebView extends WebView {
    private String url;
    private int preloadFlag;
    private WebCallback webCallback;

    public AdWebView(Context context) {
        super(context);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                if (webCallback != null) webCallback.onPageFinished(pageUrl);
            }
        });
    }

    public void setSmartH5(boolean smartH5) {
        getSettings().setJavaScriptEnabled(smartH5);
    }

    public void bindAd(AdData adData, String url, BackUrlInfo backUrlInfo, int sourceType, int stackType) {
        this.url = url;
    }

    /** 0: the page is shown now, not preloaded. */
    public void setPreloadFlag(int preloadFlag) {
        this.preloadFlag = preloadFlag;
    }

    public void startLoad() {
        if (!TextUtils.isEmpty(url)) loadUrl(url);
    }

    public void pause() {
        onPause();
    }

    public void resume() {
        onResume();
    }

    public void setWebCallback(WebCallback webCallback) {
        this.webCallback = webCallback;
    }
}
