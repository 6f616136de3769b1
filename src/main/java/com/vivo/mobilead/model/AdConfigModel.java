package com.vivo.mobilead.model;

import org.json.JSONObject;

/** A slot's (or the media's) configuration as the server sent it. */
public class AdConfigModel {
    private final JSONObject data;

    public AdConfigModel(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }
}
