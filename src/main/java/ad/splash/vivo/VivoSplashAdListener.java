package ad.splash.vivo;

import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import ads.adapter.AdManager;
import ads.adapter.AdSlot;
import adsdk.core.ads.bean.AdContainer;

/**
 * A vivo native express ad (rendered by the SDK) of a slot: once rendered, the slot is ready with
 * native data whose registration puts the SDK's view into the app's view; closing destroys it.
 */
public class VivoSplashAdListener {
    public final NativeAdManager owner;
    public final AdSlot view;

    public VivoSplashAdListener(NativeAdManager owner, AdSlot slot) {
        this.owner = owner;
        this.view = slot;
    }

    public void onAdReady(VivoNativeExpressView adView) {
        AdContainer container = new AdContainer(AdManager.getInstance().getApplication(), view);
        container.setRegisterViewCallback(new NativeBindListener(this, adView));
        view.setDismissCallback(new NativeDestroyListener(this));
        owner.mNativeViews.put(view.getId(), adView);
        view.notifyReady(container);
    }

    public void onAdFailed(String code, String msg) {
        view.notifyLoadFailed("express", msg, code, "");
    }
}
