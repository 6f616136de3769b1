/*
 * Turns an ad-list server response into a list of AdData objects, or into a RequestException when
 * the response reports a failure or has no ad array. parseBody reads an integer status and a
 * message and logs them. Only status 1 counts as success; any other status is thrown. For one
 * combination of status, category and material, the exit float is first switched off through
 * ExitFloatManager. On success each element of the array becomes one AdData, kept in array order.
 */
package com.vivo.mobilead.parser;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.ad.model.AdData;
import com.vivo.mobilead.request.RequestException;
import com.vivo.mobilead.unified.base.codes.ErrorCodes;
import com.vivo.mobilead.unified.exitFloat.ExitFloatManager;
import com.vivo.mobilead.util.LogUtil;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdListResponseParser extends ResponseParser {
    /**
     * Category and material are fixed at construction and read only on the failure path, where
     * they decide whether the exit float is disabled.
     */
    private int category;
    private int material;

    public AdListResponseParser(int category, int material) {
        this.category = category;
        this.material = material;
    }

    @Override
    public Object parseBody(JSONObject json) throws RequestException, JSONException {
        if (json != null) {
            int code = JsonParserUtil.getInt(StringDecoder
                            .decode(new byte[]{}, 123)
                    , json);
            String message = JsonParserUtil.getString(StringDecoder2
                            .decode(new byte[]{}, 209)
                    , json);
            LogUtil.debug(StringDecoder
                            .decode(new byte[]{}, 80),
                    StringDecoder2
                            .decode(new byte[]{}, 68)
                            + code
                            + StringDecoder
                            .decode(new byte[]{}, 68)
                            + message
            );
            // Example: status 20240401 with category 5 and material 43 disables the exit float and
            // still throws, while the same status with category 4 only throws.
            if (code != 1) {
                int currentCategory = this.category;
                // This server code turns the exit float off for category 5 with material 43
                if (code == 20240401 && currentCategory == 5 && this.material == 43) {
                    ExitFloatManager.getInstance().setEnabled(false);
                }
                throw new RequestException(ErrorCodes.decodeCodeA(code), ErrorCodes
                        .getMessageOrDefault(code, message));
            }
            JSONArray adArray = JsonParserUtil.getJSONArray(StringDecoder
                            .decode(new byte[]{}, 247)
                    , json);
            ArrayList ads = new ArrayList();
            // An absent array falls through to the 402121 exception below, but a present, empty
            // array returns an empty list.
            if (adArray != null) {
                for (int i = 0; i < adArray.length(); i++) {
                    // getJSONObject throws JSONException when an element is not an object, which
                    // aborts the whole parse.
                    ads.add(new AdData(adArray.getJSONObject(i)));
                }
                return ads;
            }
        }
        // Reached when json is null or the ad array is missing.
        throw new RequestException(402121, StringDecoder
                .decode(new byte[]{},
                        173));
    }
}
