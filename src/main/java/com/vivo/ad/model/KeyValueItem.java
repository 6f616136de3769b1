/*
 * Pairs a name string and a value string read from a JSONObject. Both fields are public and
 * mutable, so callers read or reassign them directly without getters.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.Serializable;

import org.json.JSONObject;

public class KeyValueItem implements Serializable {
    public String name;
    public String value;

    public KeyValueItem(JSONObject jsonObject) {
        this.name = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 249), jsonObject);
        this.value = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 38), jsonObject);
    }
}
