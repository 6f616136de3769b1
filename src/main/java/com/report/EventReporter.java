/*
 * Forwards analytics events to the TrackingClient singleton, always passing the application from
 * ActivityHolder. logEvent turns each value of a generic map into a string,
 * reportEventWithDeviceInfo adds four Config-resolved parameters for one specific event name, and
 * sendEvent passes a string map through unchanged. Every method catches any Throwable and only
 * prints it, so a reporting failure never reaches the caller.
 */
package com.report;

import android.text.TextUtils;

import com.q.udl.TrackingClient;
import com.config.Config;

import app.core.ActivityHolder;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class EventReporter {

    private static boolean enabled = false;

    private EventReporter() {
    }

    public static void readEnabledFlag() {
        boolean f = enabled;
    }

    public static void logEvent(String eventName, Map<String, Object> data) {
        try {
            // Null data still sends the event, just with an empty map.
            HashMap<String, String> charset = new HashMap<>();
            if (data != null) {
                Iterator<String> iterator = data.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // String concatenation turns a null value into the text "null" instead of
                    // throwing.
                    charset.put(key, "" + data.get(key));
                }
            }
            TrackingClient.getInstance().event(ActivityHolder.getAppContextHolder().getApplication(), eventName, charset);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public static void reportEventWithDeviceInfo(String eventName) {
        try {
            // TextUtils.equals accepts a null eventName without throwing; only the one matching
            // name gets the extra parameters.
            if (TextUtils.equals(eventName, StringDecoder2.decode(new byte[]{}, 0xde))) {
                HashMap<String, String> params = new HashMap<>();
                params.put(StringDecoder2.decode(new byte[]{}, 234), Config.resolve(StringDecoder.decode(new byte[]{}, 0x43)));
                params.put(StringDecoder2.decode(new byte[]{}, 34), Config.resolve(StringDecoder2.decode(new byte[]{}, 0xf3)));
                params.put(StringDecoder.decode(new byte[]{}, 221), Config.resolve(StringDecoder.decode(new byte[]{}, 0x80)));
                params.put(StringDecoder.decode(new byte[]{}, 0x5b), Config.resolve(StringDecoder2.decode(new byte[]{}, 0x1b)));
                TrackingClient.getInstance().event(ActivityHolder.getAppContextHolder().getApplication(), eventName, params);
            } else {
                // Any other name is sent with no parameter map at all.
                TrackingClient.getInstance().event(ActivityHolder.getAppContextHolder().getApplication(), eventName);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void sendEvent(String eventName, HashMap<String, String> data) {

        try {
            TrackingClient.getInstance().event(ActivityHolder.getAppContextHolder().getApplication(), eventName, data);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
