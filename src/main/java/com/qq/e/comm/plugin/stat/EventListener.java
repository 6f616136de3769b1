package com.qq.e.comm.plugin.stat;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.model.BaseAdInfo;

import org.json.JSONObject;

/**
 * The ad a stat event is about: placement, ad type, ad id and the ad's data.
 */
public class EventListener {
    private String posId;
    private AdType adType;
    private String id;
    private JSONObject adData;

    public static EventListener from(BaseAdInfo adInfo) {
        EventListener listener = new EventListener();
        if (adInfo != null) {
            listener.setPosId(adInfo.getPosId());
            listener.setId(adInfo.getAdId());
            listener.setAdData(adInfo.getData());
        }
        return listener;
    }

    public EventListener setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public EventListener setAdType(AdType adType) {
        this.adType = adType;
        return this;
    }

    public EventListener setId(String id) {
        this.id = id;
        return this;
    }

    public EventListener setAdData(JSONObject adData) {
        this.adData = adData;
        return this;
    }

    @Override
    public String toString() {
        return "{posId=" + posId + ", adType=" + adType + ", id=" + id + "}";
    }
}
