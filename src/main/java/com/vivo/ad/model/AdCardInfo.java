/*
 * Holds four text fields of an ad card, which the constructor reads once from a JSONObject and the
 * getters expose. There are no setters, so the values stay as parsed. Each JSON key comes at run
 * time from a StringDecoder or StringDecoder2 call with an index rather than from a written
 * literal.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.Serializable;

import org.json.JSONObject;

public class AdCardInfo implements Serializable {
    private String title;
    private String iconUrl;
    private String subtitle;
    private String buttonText;

    public AdCardInfo(JSONObject jsonObject) {
        this.title = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 201), jsonObject);
        this.iconUrl = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 142), jsonObject);
        this.subtitle = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 121), jsonObject);
        this.buttonText = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 142), jsonObject);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
