package adsdk.core.ad.agent;

import ads.adapter.AdSlot;

/** A network's native (message, feed, draw, express, template) ads. */
public abstract class MsgAgent {
    public abstract void loadMsgAd(AdSlot slot);

    public abstract void loadFeedAd(AdSlot slot);

    public abstract void loadDrawAd(AdSlot slot);

    public abstract void loadExpressAd(AdSlot slot);

    public abstract void loadTemplateAd(AdSlot slot);

    public abstract void clearTimeOutAd(String key);
}
