package com.vivo.mobilead.model.ad;

/** The ad a tracking record belongs to: its id and ad type. */
public class AdModel {
    private final String adId;
    private final int adType;

    public AdModel(String adId, int adType) {
        this.adId = adId;
        this.adType = adType;
    }

    public String getAdId() {
        return adId;
    }

    public int getAdType() {
        return adType;
    }
}
