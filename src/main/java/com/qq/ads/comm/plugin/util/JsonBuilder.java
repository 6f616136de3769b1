/*
 * Wraps a JSONObject for chained put calls that ignore empty keys and, depending on the overload,
 * null or empty values, and that print and swallow any JSONException. The constructors fall back
 * to an empty object on null, blank or unparsable input, so getJson and toString always have an
 * object to work on.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import app.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {
    private JSONObject json;

    public JsonBuilder() {
        this.json = new JSONObject();
    }

    public JsonBuilder(String rawJson) {
        try {
            // Null, blank, or text that matches a fixed string after lowercasing all give an empty
            // object instead of a parse.
            if (rawJson != null && !rawJson.trim().isEmpty() && !rawJson.toLowerCase().equals(StringDecoder.decode(new byte[]{}, 13))) {
                this.json = new JSONObject(rawJson);
            } else {
                this.json = new JSONObject();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.json = new JSONObject();
        }
    }

    /**
     * A non-null object is stored by reference, so later puts also change the caller's object.
     */
    public JsonBuilder(JSONObject set) {
        if (set == null) {
            set = new JSONObject();
        }
        this.json = set;
    }

    /**
     * Primitive values are always stored when the key is non-empty, zero included.
     */
    public JsonBuilder put(String key, int value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                this.json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonBuilder put(String key, long value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                this.json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonBuilder put(String key, Object value) {
        try {
            if (!TextUtils.isEmpty(key) && value != null) {
                this.json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * An empty string value is skipped, while the Object overload keeps any non-null value; a
     * String argument selects this overload at compile time.
     */
    public JsonBuilder put(String key, String value) {
        try {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                this.json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JSONObject getJson() {
        return this.json;
    }

    @Override
    public String toString() {
        return this.json.toString();
    }
}
