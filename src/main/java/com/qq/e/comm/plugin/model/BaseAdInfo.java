// Stand-in for the GDT ad SDK core's BaseAdInfo (the network's SDK core is not part of this project): one ad of a load answer, read
// from its JSON object ("cl" id, "producttype", "inner_adshowtype", "apurl" report URL, ...).
package com.qq.e.comm.plugin.model;

import com.qq.ads.comm.plugin.util.AppInfoParser;
import com.qq.e.comm.plugin.util.x;

import org.json.JSONObject;

public class BaseAdInfo {
    private final String posId;
    private final JSONObject json;
    private final AppInfo appInfo;
    private final DpaFloatingZone dpaFloatingZone;
    private final long loadTime;

    public BaseAdInfo(String posId, JSONObject json, long loadTime) {
        this.posId = posId;
        this.json = json == null ? new JSONObject() : json;
        this.loadTime = loadTime;
        this.appInfo = isAppAd() ? AppInfoParser.parseAppInfo(this.json) : null;
        JSONObject dpa = this.json.optJSONObject("dpa_floating_zone");
        this.dpaFloatingZone = dpa == null ? null : x.a(dpa);
    }

    public String getPosId() {
        return posId;
    }

    public String getId() {
        return json.optString("cl");
    }

    public int getProductType() {
        return json.optInt("producttype");
    }

    public int getInteractionType() {
        return json.optInt("interaction_type");
    }

    public boolean isAppAd() {
        return json.optInt("producttype") == 12 || json.has("ext");
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public boolean hasLoadTime() {
        return loadTime > 0;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public String getReportUrl() {
        return json.optString("apurl");
    }

    public String getMacroUrl() {
        return json.optString("macro_url");
    }

    public boolean shouldReport() {
        return json.optInt("report_flag", 1) == 1;
    }

    public DpaFloatingZone D() {
        return dpaFloatingZone;
    }

    public String c0() {
        return json.optString("txt");
    }

    public int g() {
        return json.optInt("inner_adshowtype");
    }
}
