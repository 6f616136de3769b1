package ad.splash.vivo;

import ads.adapter.AdSlot;
import ads.adapter.TaskScheduler;
import ads.adapter.ViewHost;
import app.util.LogUtil;

/**
 * The vivo "message" ads (native ads shown as a splash or in a panel): they load as
 * self-rendered native ads and are shown, once loaded, through the slot's host.
 */
public class VivoNativeAdManager {
    private static final String TAG = "VivoNativeAdManager";
    private final NativeAdManager loader = new NativeAdManager();

    public void loadMsg(AdSlot slot) {
        LogUtil.debugInfo(TAG, "load msg " + slot.getSlotId());
        loader.loadAD(slot);
    }

    public void openSplash(AdSlot slot, ViewHost host) {
        TaskScheduler.getInstance().showSlot(slot, host);
    }

    public void clearTimeOutAd(AdSlot slot) {
        loader.clearTimeOutAd(slot);
    }

    public void onPause() {
        loader.onPause();
    }

    public void onResume() {
        loader.onResume();
    }
}
