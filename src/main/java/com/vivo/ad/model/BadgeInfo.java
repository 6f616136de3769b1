/*
 * Reads an integer type and a description string once from a JSONObject in the constructor and
 * exposes both through getters. Unlike every other model here, it does not implement Serializable.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import app.strings.StringDecoder2;

import org.json.JSONObject;

public class BadgeInfo {
    private int type;
    private String description;

    public BadgeInfo(JSONObject jsonObject) {
        type = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 205), jsonObject);
        description = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 65), jsonObject);
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }
}
