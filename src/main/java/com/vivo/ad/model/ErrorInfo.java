/*
 * Captures an error code and message from a JSONObject in the constructor. The code is read with
 * -1 as the last argument to getInt. The class has no setters, so the getters give read-only
 * access.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import app.strings.StringDecoder2;

import java.io.Serializable;

import org.json.JSONObject;

public class ErrorInfo implements Serializable {
    private int code;
    private String message;

    public ErrorInfo(JSONObject jsonObject) {
        this.code = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 184), jsonObject, -1);
        this.message = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 16), jsonObject);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
