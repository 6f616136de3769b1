// Stand-in for umeng's analytics SDK MobclickAgent (an outside analytics service):
// records each event it is given in `recorded` and logs it; sends nothing.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public static final List<String> recorded = new ArrayList<>();

    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    static void record(String entry) {
        synchronized (recorded) {
            recorded.add(entry);
        }
        Log.i("MobclickAgent", entry);
    }

    public static void onEvent(Context context, String eventId) {
        record("event " + eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        record("event " + eventId + " " + map);
    }

    public static void setPageCollectionMode(PageMode mode) {
        record("pageMode " + mode);
    }
}
