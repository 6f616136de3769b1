package com.qq.e.comm.plugin.ad;

import com.qq.e.comm.plugin.stat.EventDispatcher;
import com.qq.e.comm.plugin.stat.ParamBuilder;
import com.qq.e.comm.plugin.stat.ReportEvent;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Collects the ads that a load filtered out (ad id and reason) and reports them together on commit.
 */
public class AdFilterRecorder {
    private final JSONArray records = new JSONArray();

    public void record(String adId, int reason) {
        JSONObject item = new JSONObject();
        try {
            item.put("id", adId);
            item.put("reason", reason);
        } catch (Exception ignored) {
        }
        records.put(item);
    }

    public void commit() {
        if (records.length() > 0) {
            EventDispatcher.dispatch(new ReportEvent(100232).setValue(records.length())
                    .setParams(new ParamBuilder().put("filtered", records)));
        }
    }
}
