/*
 * Sends analytics events to the Umeng SDK, adding a common set of fields to each one. init must
 * run first: it sets up the SDK once and records the start time from which each event's elapsed
 * time is measured. The report methods build parameter maps through buildEventParams,
 * buildBaseParams or buildEventMap and hand them to reportEvent. reportEvent merges the common
 * fields in again before calling MobclickAgent.
 */
package app.analytics.umeng;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.reyun.tracking.utils.az;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import app.core.ActivityHolder;
import app.core.StatsReporter;
import app.util.AppUtils2;
import app.util.LogUtil;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsReporter {
    /**
     * Decoded once, when the class loads.
     */
    public static final String logTag = StringDecoder.decode(new byte[] {}, 236);
    private static String savedTrackingValue = "";
    private static boolean initialized;
    private static long initTimeMillis;

    /**
     * Events are dropped silently when no application context is available yet. A null map sends a
     * bare event with none of the common fields.
     */
    public static void reportEvent(String event, Map<String, Object> map) {
        Log.i(StringDecoder2.decode(new byte[] {}, 172), StringDecoder.decode(new byte[] {}, 50) + event + StringDecoder.decode(new byte[] {}, 195) + map);
        Context context = ActivityHolder.getAppContextHolder().getContext();
        if (context != null) {
            if (map != null) {
                MobclickAgent.onEventObject(context, event, buildEventMap(map));
            } else {
                MobclickAgent.onEvent(context, event);
            }
        }
    }

    /**
     * Builds the base fields plus two timing values: milliseconds since init, and a duration in
     * seconds that is capped at 40.
     */
    private static HashMap<String, Object> buildEventParams(String event, int duration) {
        HashMap<String, Object> map = buildBaseParams(null);
        int use = (int) (System.currentTimeMillis() - initTimeMillis);
        // Clamps a negative difference, for example after the clock moves backwards, so no
        // negative elapsed time is reported.
        if (use < 0) {
            use = 0;
        }
        map.put(StringDecoder2.decode(new byte[] {}, 154), use);
        // A zero duration means the caller has none to give, so seconds since the StatsReporter
        // start time are used. For example, 95,000 ms gives 95 s.
        if (duration == 0) {
            duration = ((int) (System.currentTimeMillis() - StatsReporter.getStartTime())) / 1000;
        }
        // Durations are capped at 40 seconds
        if (duration > 40) {
            // When capped, the value goes under different keys than the uncapped case, as both int
            // and string, plus a third entry flagging the cap. 95 s is sent as 40 and "40".
            map.put(StringDecoder.decode(new byte[] {}, 191), 40);
            map.put(StringDecoder2.decode(new byte[] {}, 166), "" + 40);
            map.put(StringDecoder2.decode(new byte[] {}, 4), StringDecoder2.decode(new byte[] {}, 122));
        } else {
            // An uncapped value such as 12 is stored twice: as the int 12 and as the string "12".
            map.put(StringDecoder2.decode(new byte[] {}, 187), duration);
            map.put(StringDecoder.decode(new byte[] {}, 66), "" + duration);
        }
        return map;
    }

    public static void reportTimedEvent(String event, Map<String, Object> data) {
        HashMap<String, Object> eventParams = buildEventParams(event, 0);
        if (data != null) {
            // Caller data is copied last, so it replaces any timing or base field that has the
            // same key.
            eventParams.putAll(data);
        }
        reportEvent(event, eventParams);
    }

    /**
     * Puts the two always-present fields first; the two optional ones go in only when their value
     * is non-empty. Caller entries are copied afterwards and win on key collisions.
     */
    public static HashMap<String, Object> buildEventMap(Map<String, Object> map) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decode(new byte[] {}, 158), az.RxAUfVfzgvpYYc());
        if (!TextUtils.isEmpty(az.inUIpv())) {
            params.put(StringDecoder.decode(new byte[] {}, 199), az.inUIpv());
        }
        if (!TextUtils.isEmpty(az.sPlCrrQMEvO())) {
            params.put(StringDecoder2.decode(new byte[] {}, 80), az.sPlCrrQMEvO());
        }
        params.put(StringDecoder.decode(new byte[] {}, 157), az.ARJVciWdAIV());
        if (map != null) {
            for (String key : map.keySet()) {
                params.put(key, map.get(key));
            }
        }
        return params;
    }

    public static void init(Context context) {
        // Only the first call does any work. Later calls keep the original start time and do not
        // reconfigure the SDK.
        if (!initialized) {
            initialized = true;
            initTimeMillis = System.currentTimeMillis();
            UMGameAgent.init(context);
            // The app key and the channel come from the manifest meta-data.
            String key = AppUtils2.getMetaData(context, StringDecoder.decode(new byte[] {}, 84));
            String channel = AppUtils2.getMetaData(context, StringDecoder.decode(new byte[] {}, 166));
            String tDData = az.HKGfgo();
            LogUtil.debugInfo(StringDecoder2.decode(new byte[] {}, 17), StringDecoder2.decode(new byte[] {}, 251) + tDData);
            // The value 1 is the phone device type.
            UMConfigure.init(context, key, tDData, 1, channel);
            UMConfigure.setLogEnabled(true);
            UMConfigure.setProcessEvent(true);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        }
    }

    public static void reportEventWithDuration(String event, int duration) {
        Log.i(StringDecoder2.decode(new byte[] {}, 174), StringDecoder.decode(new byte[] {}, 151) + event);
        reportEvent(event, buildEventParams(event, duration));
    }

    public static void reportSessionEvent(String event) {
        // The tracking value is saved only for one specific event name, before that event is
        // reported.
        if (StringDecoder.decode(new byte[] {}, 125).equals(event)) {
            savedTrackingValue = az.dEiWmrDc();
        }
        reportEvent(event, buildEventParams(event, 0));
    }

    /**
     * Has the same structure as buildEventMap but its own key set. Here the caller map holds
     * strings and overrides the common fields.
     */
    public static HashMap<String, Object> buildBaseParams(Map<String, String> map) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[] {}, 15), az.RxAUfVfzgvpYYc());
        if (!TextUtils.isEmpty(az.inUIpv())) {
            params.put(StringDecoder.decode(new byte[] {}, 245), az.inUIpv());
        }
        if (!TextUtils.isEmpty(az.sPlCrrQMEvO())) {
            params.put(StringDecoder2.decode(new byte[] {}, 150), az.sPlCrrQMEvO());
        }
        params.put(StringDecoder.decode(new byte[] {}, 223), az.ARJVciWdAIV());
        if (map != null) {
            for (String key : map.keySet()) {
                params.put(key, map.get(key));
            }
        }
        return params;
    }
}
