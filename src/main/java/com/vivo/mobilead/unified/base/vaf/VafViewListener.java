package com.vivo.mobilead.unified.base.vaf;

import com.vivo.ad.model.AdInfo2;
import com.vivo.advv.vaf.virtualview.core.ViewBase;

/** What the interactive elements of an ad template tell the ad view. */
public interface VafViewListener {
    void onSlideClick(ViewBase itemView, boolean isAutoDl, String actionUrl, int sliderType, double offsetDistance,
                      int clickX, int clickY, int realX, int realY);

    void onInteractionClick(ViewBase itemView, AdInfo2 adInfo, boolean isAutoDl);

    void onViewClick(ViewBase itemView, boolean isAutoDl, String actionUrl, int clickX, int clickY, int realX, int realY);

    void onInteractionStart();

    void onAdDismiss();

    void onVisible();
}
