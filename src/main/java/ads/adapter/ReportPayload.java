/*
 * Holds the fields of one report and turns them into a JSON string. The constructor fills the
 * package name, token, extra and source, and setValues fills the other four, so both should run
 * before toJsonString; unset string fields stay null and version stays zero.
 */
package ads.adapter;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportPayload {
    public int version;
    public String token;
    public String extra;
    public String source;
    public String code;
    public String name;
    public String type;
    public String packageName;

    public ReportPayload(String packageName, String token, String extra, String source) {
        this.packageName = packageName;
        this.token = token;
        this.extra = extra;
        this.source = source;
    }

    /**
     * Overwrites all four values on every call, so the same payload can be refilled and serialized
     * again.
     */
    public void setValues(String code, String pName, String pType, int pVersion) {
        this.code = code;
        this.name = pName;
        this.type = pType;
        this.version = pVersion;
    }

    /**
     * Writes all eight fields under fixed keys; if a put throws, the stack trace is printed and an
     * empty string is returned instead of partial JSON.
     */
    public String toJsonString() {
        JSONObject sendJson = new JSONObject();
        try {
            sendJson.put(StringDecoder2.decode(new byte[]{}, 65), version);
            sendJson.put(StringDecoder2.decode(new byte[]{}, 185), code);
            sendJson.put(StringDecoder.decode(new byte[]{}, 131), name);
            sendJson.put(StringDecoder2.decode(new byte[]{}, 151), type);
            sendJson.put(StringDecoder2.decode(new byte[]{}, 153), packageName);
            sendJson.put(StringDecoder2.decode(new byte[]{}, 101), token);
            sendJson.put(StringDecoder.decode(new byte[]{}, 28), extra);
            sendJson.put(StringDecoder2.decode(new byte[]{}, 94), source);
            return sendJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getToken() {
        return token;
    }
}
