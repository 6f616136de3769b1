/*
 * Reads a label and an integer limit from JSON. The limit is read with a last argument of 0 and
 * boxed into an Integer. The constructor never touches the public enabled flag, so it stays false
 * unless outside code sets it.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.Serializable;

import org.json.JSONObject;

public class ConfigInfo implements Serializable {
    private String label;
    private Integer limit;
    public boolean enabled;

    public ConfigInfo(JSONObject jsonObject) {
        this.limit = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 60), jsonObject, 0);
        this.label = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 52), jsonObject);
    }

    public String getLabel() {
        return label;
    }

    public Integer getLimit() {
        return limit;
    }
}
