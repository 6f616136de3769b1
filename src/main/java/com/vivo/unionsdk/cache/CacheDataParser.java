/*
 * Turns a server response into a flat string map. It takes one nested object, reads a JSON-encoded
 * string from it, parses that string, and copies each entry into a map wrapped in a DataResult.
 */
package com.vivo.unionsdk.cache;

import android.content.Context;

import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.DataResult;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheDataParser extends DataParser {
    public CacheDataParser(Context context) {
    }

    @Override
    public DataResult parseData(JSONObject jsonObject) throws JSONException {
        // A missing key makes getJSONObject or getString throw JSONException, which propagates to
        // the caller instead of producing an empty result.
        String dataJson = jsonObject.getJSONObject(StringDecoder2.decode(new byte[]{},   167)).getString(StringDecoder.decode(new byte[]{},   240));
        JSONObject dataObject = new JSONObject(dataJson);
        Map data = new HashMap();
        Iterator keys = dataObject.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            data.put(key, dataObject.getString(key));
        }
        DataResult dataResult = new DataResult();
        dataResult.setData(data);
        return dataResult;
    }
}
