package adsdk.core.ad.agent;

import ads.adapter.AdSlot;
import ads.adapter.ViewHost;

/** A network's banner ads. */
public abstract class BannerAgent {
    public abstract void loadBanner(AdSlot slot);

    public abstract void showBanner(AdSlot slot, ViewHost host);

    public abstract void closeBanner(AdSlot slot);

    public abstract void clearTimeOutAd(String key);
}
