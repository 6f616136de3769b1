/*
 * Holds four string fields set one by one through setters and turns them into a JSONObject, each
 * field stored under a key produced by a decoder call. content and extra start as empty strings,
 * while id and name stay null until their setters run.
 */
package com.vivo.mobilead.cache;

import com.vivo.mobilead.util.LogUtil;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import org.json.JSONObject;

/**
 * ReportPayload
 * 上报实体
 */

public class ReportPayload {
    private String id;
    private String name;
    private String content = "";
    private String extra = "";

    public ReportPayload() {

    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Builds a new JSONObject on each call; if any put throws, the exception is logged through
     * LogUtil.error and null is returned, so callers must check for null.
     */
    public JSONObject toJson() {
        String idKey = StringDecoder2.decode(new byte[]{}, 183);
        String nameKey = StringDecoder2.decode(new byte[]{}, 254);
        String contentKey = StringDecoder2.decode(new byte[]{}, 244);
        String extraKey = StringDecoder.decode(new byte[]{}, 48);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(idKey, id);
            jsonObject.put(nameKey, name);
            jsonObject.put(contentKey, content);
            jsonObject.put(extraKey, extra);
            return jsonObject;
        } catch (Exception e) {
            String message = StringDecoder2.decode(new byte[]{}, 107) + e;
            LogUtil.error(StringDecoder2.decode(new byte[]{}, 36), message);
        }
        return null;
    }
}
