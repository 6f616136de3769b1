// Stand-in for the GDT ad SDK core's AdRequestInfo (the network's SDK core is not part of this project): one ad request's ids and mode.
package com.qq.e.comm.plugin.ad;

public class AdRequestInfo {
    private final String appId;
    private final String posId;
    private final int adType;
    private final String requestId;
    private final int mode;
    private final boolean extraCapability;

    public AdRequestInfo(String appId, String posId, int adType, String requestId, int mode, boolean extraCapability) {
        this.appId = appId;
        this.posId = posId;
        this.adType = adType;
        this.requestId = requestId;
        this.mode = mode;
        this.extraCapability = extraCapability;
    }

    public String getAppId() {
        return appId;
    }

    public String getPosId() {
        return posId;
    }

    /** The placement of a request is its position id. */
    public String getPlacementId() {
        return posId;
    }

    public int getAdType() {
        return adType;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getMode() {
        return mode;
    }

    public boolean hasExtraCapability() {
        return extraCapability;
    }
}
