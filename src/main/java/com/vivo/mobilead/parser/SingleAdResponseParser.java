/*
 * Parses a single-config server response into an AdConfigModel. parseBody logs the raw JSON, reads
 * an integer status and message, and throws a RequestException for any status other than 1. On
 * success it takes a nested data object and logs whether it was present. It then passes that
 * object to AdConfigManager.parseConfig and returns the result.
 */
package com.vivo.mobilead.parser;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.manager.AdConfigManager;
import com.vivo.mobilead.model.AdConfigModel;
import com.vivo.mobilead.request.RequestException;
import com.vivo.mobilead.unified.base.codes.ErrorCodes;
import com.vivo.mobilead.util.LogUtil;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleAdResponseParser extends ResponseParser {
    @Override
    public Object parseBody(JSONObject json) throws RequestException, JSONException {
        // Never assigned, so a null json returns null, though parse stops null before it gets
        // here.
        AdConfigModel result = null;
        if (json != null) {
            LogUtil.debug(StringDecoder2
                            .decode(new byte[]{}, 104)
                    , StringDecoder2.decode(new byte[]{}, 98)
                            + json);
            int code = JsonParserUtil.getInt(StringDecoder
                            .decode(new byte[]{}, 181)
                    , json);
            String message = JsonParserUtil.getString(StringDecoder
                            .decode(new byte[]{}, 244)
                    , json);
            LogUtil.debug(StringDecoder2
                            .decode(new byte[]{}, 77)
                    , StringDecoder
                            .decode(new byte[]{}, 65)
                            + code
                            + StringDecoder
                            .decode(new byte[]{}, 219)
                            + message);
            // The status is mapped through ErrorCodes before it is thrown, and the server message
            // is passed along with it.
            if (code != 1) {
                throw new RequestException(ErrorCodes.decodeCodeA(code), ErrorCodes
                        .getMessageOrDefault(code, message));
            }
            JSONObject dataObject = JsonParserUtil.getObject(StringDecoder2
                    .decode(new byte[]{}, 150), json);
            // A missing data object is only logged, and it is still handed to parseConfig as null.
            if (dataObject == null) {
                LogUtil.debug(StringDecoder
                                .decode(new byte[]{}, 71)
                        , StringDecoder2
                                .decode(new byte[]{}, 215)
                                + "");
            } else {
                LogUtil.debug(StringDecoder2
                                .decode(new byte[]{}, 203)
                        , StringDecoder
                                .decode(new byte[]{}, 44));
            }
            return AdConfigManager.getInstance().parseConfig(dataObject);
        }
        return result;
    }
}
