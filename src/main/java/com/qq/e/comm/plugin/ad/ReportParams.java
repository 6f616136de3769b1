package com.qq.e.comm.plugin.ad;

/**
 * The parameters of an ad request that go along with its stat reports.
 */
public class ReportParams {
    private final String posId;
    private final AdType adType;

    public ReportParams(String posId, AdType adType) {
        this.posId = posId;
        this.adType = adType;
    }

    public String getPosId() {
        return posId;
    }

    public AdType getAdType() {
        return adType;
    }

    @Override
    public String toString() {
        return "{posId=" + posId + ", adType=" + adType + "}";
    }
}
