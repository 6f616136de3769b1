package com.qq.e.comm.plugin.ad;

/**
 * The parameters of one ad load; its report parameters are the placement and ad type.
 */
public class LoadAdParams extends ReportParams {
    public LoadAdParams(String posId, AdType adType) {
        super(posId, adType);
    }
}
