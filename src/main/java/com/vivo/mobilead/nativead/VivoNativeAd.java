package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdRequestHelper;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.ArrayList;
import java.util.List;

/** A native ad load: the media renders the answered NativeResponse itself. */
public class VivoNativeAd {
    private final Activity activity;
    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        AdParams adParams = new AdParams.Builder(params == null ? null : params.getPositionId()).build();
        AdRequestHelper.load(adParams, AdRequestHelper.TYPE_NATIVE, 0, new AdRequestHelper.Callback() {
            @Override
            public void onLoaded(AdData ad) {
                List<NativeResponse> responses = new ArrayList<>();
                responses.add(new NativeResponse(ad, listener));
                listener.onADLoaded(responses);
            }

            @Override
            public void onFailed(VivoAdError error) {
                listener.onNoAD(new AdError(error.getCode(), error.getMsg(), null, null));
            }
        });
    }
}
