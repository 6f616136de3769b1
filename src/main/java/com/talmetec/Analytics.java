package com.talmetec;

import java.util.HashMap;
import java.util.Map;

import analytics.entry.EventAgent;

/** Sends an app event to the analytics providers that EventAgent has loaded. */
public final class Analytics {
    private Analytics() {
    }

    public static void logEvent(String event, Map<String, ?> params) {
        HashMap<String, String> values = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                values.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        EventAgent.getInstance().event(event, values);
    }
}
