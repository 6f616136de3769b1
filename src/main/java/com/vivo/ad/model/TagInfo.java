/*
 * Reads a text and an integer count from a JSONObject and exposes them through getters.
 * WeightedTagInfo extends it, so this constructor runs first for every weighted tag.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.Serializable;

import org.json.JSONObject;

public class TagInfo implements Serializable {
    private String text;
    private int count;

    public TagInfo(JSONObject jsonObject) {
        this.text = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 157), jsonObject);
        this.count = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 34), jsonObject);
    }

    public int getCount() {
        return count;
    }

    public String getText() {
        return text;
    }
}
