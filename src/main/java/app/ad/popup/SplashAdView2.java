package app.ad.popup;

import android.content.Context;

import java.util.List;

import ads.adapter.AdManager;
import ads.adapter.AdSlot;
import adsdk.core.ads.bean.AdContainer;

/** The splash of a slot pair (popup style 27): the splash view of the pair's first loaded ad. */
public class SplashAdView2 extends SplashAdView {
    public SplashAdView2(Context context, String dataKey) {
        super(context, firstLoaded(dataKey));
    }

    private static AdContainer firstLoaded(String dataKey) {
        List<AdSlot> slots = AdManager.getInstance().getSlotsByType(dataKey);
        for (AdSlot slot : slots) {
            Object data = AdManager.getInstance().getRegistrar(slot);
            if (data instanceof AdContainer) {
                return (AdContainer) data;
            }
        }
        return null;
    }
}
