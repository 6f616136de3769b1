/*
 * Turns a reply JSON object into a DataResult, copying a data string and a numeric status only
 * when their keys are present; reportPay passes it for its upload.
 */
package com.vivo.unionsdk.report;

import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.DataResult;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseParser extends DataParser {

    @Override
    public DataResult parseData(JSONObject jsonObject) throws JSONException {
        DataResult dataResult = null;
        // A null object yields null, not an empty result. getInt throws JSONException when the
        // status cannot be read as an int, and that exception propagates to the caller.
        if (jsonObject != null){
            dataResult = new DataResult();
            if (jsonObject.has(StringDecoder.decode(new byte[]{}, 9))){
                String data = jsonObject.getString(StringDecoder2.decode(new byte[]{}, 255));
                dataResult.setData(data);
            }
            if (jsonObject.has(StringDecoder.decode(new byte[]{}, 221))){
                int retCode = jsonObject.getInt(StringDecoder2.decode(new byte[]{}, 82));
                dataResult.setStatus(retCode);
            }
        }
        return dataResult;
    }

}
