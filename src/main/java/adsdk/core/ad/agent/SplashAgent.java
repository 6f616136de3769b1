package adsdk.core.ad.agent;

import ads.adapter.AdSlot;
import ads.adapter.ViewHost;

/** A network's splash ads. */
public abstract class SplashAgent {
    public InitAgent initAgent;

    public abstract void loadSplash(AdSlot slot);

    public abstract void showSplash(AdSlot slot, ViewHost host);

    public abstract void closeSplash();

    public abstract void clearTimeOutAd(String key);

    public abstract void openSplash(String source, String appId, String space, String orderId);
}
