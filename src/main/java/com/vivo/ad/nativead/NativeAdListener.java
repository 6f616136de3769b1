package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

import java.util.List;

/** What the media hears from a native ad load (VivoNativeAd) and from the responses it renders. */
public interface NativeAdListener {
    void onADLoaded(List<NativeResponse> list);

    void onNoAD(AdError error);

    void onClick(NativeResponse response);

    void onAdShow(NativeResponse response);
}
