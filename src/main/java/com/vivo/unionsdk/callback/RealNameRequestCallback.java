/*
 * Turns the JSON of the real-name query into a RealNameResult holding a real-name state and an
 * age, both read as strings.
 */
package com.vivo.unionsdk.callback;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.DataResult;
import com.vivo.unionsdk.utils.JsonUtils;

import org.json.JSONObject;

public class RealNameRequestCallback extends DataParser {
    public final UnionSdkImpl owner;

    public RealNameRequestCallback(UnionSdkImpl owner) {
        this.owner = owner;
    }

    @Override
    public boolean ignorResultCodeCheck() {
        // Always true for this parser, whatever the response holds.
        return true;
    }

    @Override
    public DataResult parseData(JSONObject object) {
        // No presence check is made here; a missing field is stored as whatever
        // JsonUtils.getString yields for it.
        RealNameResult result = new RealNameResult();
        result.setRealNameState(JsonUtils.getString(object, StringDecoder2.decode(new byte[0], 80)));
        result.setAge(JsonUtils.getString(object, StringDecoder.decode(new byte[0], 151)));
        return result;
    }
}
