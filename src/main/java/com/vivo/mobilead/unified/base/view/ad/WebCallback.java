package com.vivo.mobilead.unified.base.view.ad;

/** What an ad's web page tells its owner. */
public interface WebCallback {
    void onPageFinished(String url);
}
