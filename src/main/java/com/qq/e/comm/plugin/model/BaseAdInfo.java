package com.qq.e.comm.plugin.model;

import org.json.JSONObject;

/**
 * One loaded ad of the plug-in: where it was requested, its raw data and the values the utilities read from it.
 */
public class BaseAdInfo {
    private final String posId;
    private final JSONObject data;
    private String adId;
    private AppInfo appInfo;
    private int interactionType;
    private int productType;
    private int templateType;
    private String templateId;
    private long loadTime = -1;
    private String reportUrl;
    private String macroUrl;
    private DpaFloatingZone dpaFloatingZone;

    public BaseAdInfo(String posId, JSONObject data) {
        this.posId = posId;
        this.data = data;
    }

    public String getPosId() {
        return posId;
    }

    public JSONObject getData() {
        return data;
    }

    public String getAdId() {
        return adId;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public boolean isAppAd() {
        return appInfo != null;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public int getProductType() {
        return productType;
    }

    public boolean hasLoadTime() {
        return loadTime >= 0;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public boolean shouldReport() {
        return reportUrl != null && reportUrl.length() > 0;
    }

    public String getMacroUrl() {
        return macroUrl;
    }

    /** The ad's DPA floating zone. */
    public DpaFloatingZone D() {
        return dpaFloatingZone;
    }

    /** The ad's template id. */
    public String c0() {
        return templateId;
    }

    /** The ad's template type. */
    public int g() {
        return templateType;
    }
}
