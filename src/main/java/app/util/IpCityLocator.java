/*
 * Fetches the device's public IP and city with an asynchronous HTTP GET to a decoded URL, storing
 * both in fields of a lazily created shared instance. Until a response has been parsed, getIp and
 * getCity return empty strings. A later parse failure keeps the previous values.
 */
package app.util;

import android.text.TextUtils;

import org.json.JSONObject;

import app.http.HttpApi;
import app.http.HttpClientManager;
import app.http.HttpResponse;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class IpCityLocator {
   public static String TAG = "NetIpCityUtils";
    public String ip = "";
    public String city = "";

    public static IpCityLocator instance;

    public static IpCityLocator getInstance() {
        if (instance == null) {
            instance = new IpCityLocator();
        }
        return instance;
    }

    public String getIp() {
        return ip;
    }


    public String getCity() {
        return city;
    }


    public void requestIpInfo() {
        // The URL and the last argument are both decoded constants; the callback runs when the
        // request completes, not before requestIpInfo returns.
        HttpClientManager.getInstance().getAsync(StringDecoder.decode(new byte[]{}, 241), null, new HttpApi.ResultCallback() {
            @Override
            public void onResult(HttpResponse result) {
                // An empty or null body only logs a trace; ip and city keep their earlier values.
                if (!TextUtils.isEmpty(result.getBody())) {
                    JSONObject data = null;
                    try {
                        data = new JSONObject(result.getBody());
                        // getJSONObject throws when the nested object is missing, which sends
                        // control to the catch and skips both assignments.
                        JSONObject jsonIp = data.getJSONObject(StringDecoder2.decode(new byte[]{}, 106));
                        // optString gives an empty string, not an exception, when the key is
                        // absent.
                        ip = jsonIp.optString(StringDecoder.decode(new byte[]{}, 43));
                        city = data.optString(StringDecoder.decode(new byte[]{}, 132));
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.debugMessage(TAG, StringDecoder2.decode(new byte[]{}, 253) + e.getMessage());
                    }
                } else {
                    LogUtil.debugTrace(TAG, StringDecoder.decode(new byte[]{}, 250));
                }
            }
        }, StringDecoder2.decode(new byte[]{}, 36));
    }

}
