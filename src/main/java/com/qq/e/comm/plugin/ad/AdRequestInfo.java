package com.qq.e.comm.plugin.ad;

/**
 * One ad request: app, placement, ad type, request id, load mode and whether the caller supports extra capabilities.
 */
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
