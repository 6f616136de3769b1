/*
 * Builds a MissOrderData from a reply by reading an inner JSON object under one key and copying
 * its text, count, label, type, status, title and message through JsonUtils getters. The method
 * always returns a new object and never returns null.
 */
package com.vivo.sdkplugin.parser;

import com.vivo.sdkplugin.data.MissOrderData;
import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.DataResult;
import com.vivo.unionsdk.utils.JsonUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import org.json.JSONObject;

public class MissOrderDataParser extends DataParser {
    @Override
    public DataResult parseData(JSONObject jsonObject) {
        MissOrderData missOrderData = new MissOrderData();
        JSONObject busiData = JsonUtils.getJsonObject(jsonObject, StringDecoder.decode(new byte[]{}, 8));
        // When the inner object is missing, no setter runs and the caller gets a MissOrderData
        // holding only its initial values.
        if (busiData != null) {
            missOrderData.setText(JsonUtils.getString(busiData, StringDecoder2.decode(new byte[]{}, 40)));
            missOrderData.setCount(JsonUtils.getInt(busiData, StringDecoder.decode(new byte[]{}, 102)));
            missOrderData.setLabel(JsonUtils.getString(busiData, StringDecoder.decode(new byte[]{}, 24)));
            // Numeric fields are read with JsonUtils.getInt, while text fields use
            // JsonUtils.getString.
            missOrderData.setType(JsonUtils.getInt(busiData, StringDecoder.decode(new byte[]{}, 61)));
            missOrderData.setStatus(JsonUtils.getInt(busiData, StringDecoder.decode(new byte[]{}, 211)));
            missOrderData.setTitle(JsonUtils.getString(busiData, StringDecoder.decode(new byte[]{}, 211)));
            missOrderData.setMessage(JsonUtils.getString(busiData, StringDecoder2.decode(new byte[]{}, 112)));
        }
        return missOrderData;
    }
}
