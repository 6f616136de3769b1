package com.qq.e.comm.plugin.stat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The extra parameters of a stat event, kept as a JSON object.
 */
public class ParamBuilder {
    private final JSONObject json;

    public ParamBuilder() {
        this(new JSONObject());
    }

    public ParamBuilder(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public ParamBuilder put(String key, Object value) {
        if (key != null) {
            try {
                json.put(key, value);
            } catch (JSONException ignored) {
            }
        }
        return this;
    }

    public JSONObject getJson() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
