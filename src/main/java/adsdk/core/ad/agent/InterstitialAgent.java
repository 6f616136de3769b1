package adsdk.core.ad.agent;

import ads.adapter.AdSlot;

/** A network's interstitial ads, in the plain and the alternative (video) form. */
public abstract class InterstitialAgent {
    public abstract void loadInterstitial(AdSlot slot);

    public abstract void showInterstitial(AdSlot slot);

    public abstract void closeInterstitial(AdSlot slot);

    public abstract void loadAltInterstitial(AdSlot slot);

    public abstract void showAltInterstitial(AdSlot slot);

    public abstract void closeAltInterstitial(AdSlot slot);

    public abstract void clearTimeOutAd(String key);
}
