/*
 * Extends TagInfo with a weight: the parent constructor first parses text and count from the same
 * JSONObject, and then the weight is read with a last argument of 0.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import app.strings.StringDecoder2;

import org.json.JSONObject;

public class WeightedTagInfo extends TagInfo {
    private int weight;

    public WeightedTagInfo(JSONObject jsonObject) {
        super(jsonObject);
        this.weight = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 194), jsonObject, 0);
    }

    public int getWeight() {
        return weight;
    }
}
