package com.talmetec;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import app.core.ActivityHolder;

/** Sends an app statistics event to the umeng analytics service, as AnalyticsBridge does for the game's events. */
public final class Analytics {
    private Analytics() {
    }

    public static void logEvent(String event, Map<String, ?> params) {
        Map<String, Object> values = new HashMap<>();
        if (params != null) {
            values.putAll(params);
        }
        MobclickAgent.onEventObject(ActivityHolder.getAppContextHolder().getContext(), event, values);
    }
}
