// Stand-in for the GDT ad SDK core's ReportParams (the network's SDK core is not part of this project): the ad request a report belongs to.
package com.qq.e.comm.plugin.ad;

public class ReportParams {
    protected String posId;
    protected AdType adType;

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
