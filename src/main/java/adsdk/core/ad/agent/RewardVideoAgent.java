package adsdk.core.ad.agent;

import ads.adapter.AdSlot;

/** A network's rewarded video ads. */
public abstract class RewardVideoAgent {
    public abstract void loadRewardVideo(AdSlot slot);

    public abstract void showRewardVideo(AdSlot slot);

    public abstract void closeRewardVideo(AdSlot slot);

    public abstract void clearTimeOutAd(String key);
}
