/*
 * Base for the response parsers: parse rejects a null JSON object with a 402123 RequestException
 * and otherwise delegates to parseBody, so a subclass reached through parse never sees null.
 */
package com.vivo.mobilead.parser;

import com.vivo.mobilead.request.RequestException;

import app.strings.StringDecoder2;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseParser extends BaseParser {
    public Object parse(JSONObject json) throws RequestException, JSONException {
        if (json != null) {
            return parseBody(json);
        }
        throw new RequestException(402123, StringDecoder2
                .decode(new byte[]{}, 7));
    }

    public abstract Object parseBody(JSONObject json) throws RequestException, JSONException;
}
