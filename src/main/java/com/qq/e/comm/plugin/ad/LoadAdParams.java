// Stand-in for the GDT ad SDK core's LoadAdParams of one ad load (the network's SDK core is not part of this project): position and ad type.
package com.qq.e.comm.plugin.ad;

public class LoadAdParams extends ReportParams {
    public LoadAdParams(String posId, AdType adType) {
        this.posId = posId;
        this.adType = adType;
    }
}
