package com.vivo.mobilead.unified.base.view.ad;

/** What the end card's media tells the reward view. */
public interface MediaCallback {
    void onLoadSuccess();

    void onLoadError(String message);

    void onClose();

    void onClick(int clickType, boolean isAutoDL);
}
