/*
 * Parses the miss-order HTTP reply by taking the JSON array under one key and passing its text
 * back to MissOrderManager.processMissOrders. Orders therefore reach the event handler as a side
 * effect of parsing, and this method always returns null.
 */
package com.vivo.sdkplugin.order;

import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.DataResult;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MissOrderResponseParser extends DataParser {

    public final MissOrderManager manager;

    public MissOrderResponseParser(MissOrderManager manager) {
        this.manager = manager;
    }

    @Override
    public DataResult parseData(JSONObject json) throws JSONException {
        // A reply without this key makes getJSONArray throw JSONException, which passes to the
        // caller.
        JSONArray array = json.getJSONArray(StringDecoder2.decode(new byte[]{}, 27));
        if (array == null) {
            Logger.e(StringDecoder2.decode(new byte[]{}, 174), StringDecoder2.decode(new byte[]{}, 122));
            return null;
        }
        // The array is turned back into text because processMissOrders takes a string and parses
        // it again.
        this.manager.processMissOrders(array.toString());
        return null;
    }
}
