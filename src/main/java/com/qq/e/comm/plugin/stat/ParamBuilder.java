// Stand-in for the GDT ad SDK core's ParamBuilder (the network's SDK core is not part of this project): the params of one stats event, as JSON.
package com.qq.e.comm.plugin.stat;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamBuilder {
    private final JSONObject json = new JSONObject();

    public ParamBuilder put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    public ParamBuilder put(String key, int value) {
        return put(key, (Object) value);
    }

    public ParamBuilder put(String key, long value) {
        return put(key, (Object) value);
    }

    public JSONObject build() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
