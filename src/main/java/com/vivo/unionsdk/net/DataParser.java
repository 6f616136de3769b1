package com.vivo.unionsdk.net;

import org.json.JSONException;
import org.json.JSONObject;

// Turns a server's JSON answer into a DataResult.
public abstract class DataParser {
    public abstract DataResult parseData(JSONObject jsonObject) throws JSONException;

    // True when the answer has no result code to check.
    public boolean ignorResultCodeCheck() {
        return false;
    }
}
