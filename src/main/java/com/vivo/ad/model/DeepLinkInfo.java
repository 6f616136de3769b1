package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

/** The deep link of an ad: the URL that opens the advertised app, and whether it is enabled (status 1). */
public class DeepLinkInfo implements Serializable {
    private final String url;
    private final int status;

    public DeepLinkInfo(JSONObject json) {
        url = JsonParserUtil.getString("url", json);
        status = JsonParserUtil.getInt("status", json);
    }

    @Override
    public String toString() {
        return "DeepLinkInfo{url=" + url + ", status=" + status + '}';
    }
}
