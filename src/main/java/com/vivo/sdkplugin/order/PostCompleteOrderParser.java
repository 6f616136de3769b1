package com.vivo.sdkplugin.order;

import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.DataResult;

import org.json.JSONObject;

// Keeps the server's answer to the delivered-orders report.
public class PostCompleteOrderParser extends DataParser {
    private final MissOrderManager manager;

    public PostCompleteOrderParser(MissOrderManager manager) {
        this.manager = manager;
    }

    @Override
    public DataResult parseData(JSONObject json) {
        DataResult result = new DataResult();
        result.setData(json.toString());
        return result;
    }
}
