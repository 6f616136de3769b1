/*
 * Adapts the platform analytics plugin interface to Umeng, where only initialisation, payments and
 * parameterised events are reported. init starts AnalyticsReporter. The lifecycle hooks and the
 * two simple event overloads do nothing. The map-based event compares the event name with a set of
 * decoded names to pick a suffix. It copies the parameters, adding several az values, and converts
 * the result with AnalyticsReporter.buildEventMap. A matched event is then sent under one or two
 * composite names, and an unmatched one under its own name.
 */
package com.talmetec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.reyun.tracking.utils.az;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import app.strings.StringDecoder;
import app.strings.StringTable;
import platform.sdk.analytics.AnalyticsPlugin;
import app.util.LogUtil;
import app.analytics.umeng.AnalyticsReporter;

import java.util.HashMap;

public class AnalyticsBridge extends AnalyticsPlugin {

    private static final String TAG = null;

    @Override
    public boolean init(Context ctx) {
        LogUtil.debugMessage(StringTable.decode(new byte[]{}, 115), StringTable.decode(new byte[]{}, 194));
        // The reporter is started with the given context, and the method returns true whatever
        // happens inside that call.
        AnalyticsReporter.init(ctx);
        return true;
    }

    @Override
    public void onCreate(Activity act) {
    }

    @Override
    public void onResume(Activity act) {
    }

    @Override
    public void onPause(Activity act) {
    }

    @Override
    public void onDestroy(Activity act) {
    }

    @Override
    public void onActivityResult(Activity activity, int i, int resultCode, Intent data) {

    }

    /**
     * Events sent through this overload and the label overload below are dropped; only the
     * overload taking a parameter map reaches MobclickAgent.
     */
    @Override
    public void event(Context act, String event) {
    }

    @Override
    public void event(Context act, String event, String label) {
    }

    @Override
    public void pay(double cash, double coin, int source) {
        // Forwarded to UMGameAgent unchanged, with no validation of the amounts.
        UMGameAgent.pay(cash, coin, source);
    }

    @Override
    public void pay(double cash, String item, int amount, double coin, int source) {
        UMGameAgent.pay(cash, item, amount, coin, source);
    }

    @Override
    public void event(Context act, String event, HashMap<String, String> params) {

        // event and params must be non-null, because event.equals and params.keySet are called
        // without checks.
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 48), StringDecoder.decode(new byte[]{}, 9) + event);

        // An empty levelNum means no known event matched, which selects the plain report at the
        // end.
        String levelNum = "";
        HashMap<String, Object> propValues = new HashMap<>();

        // Known events get a suffix; any other event is reported under its own name
        if (event.equals(StringDecoder.decode(new byte[]{}, 155))) {
            levelNum = StringDecoder.decode(new byte[]{}, 37);
        } else if (event.equals(StringDecoder.decode(new byte[]{}, 28))) {
            levelNum = StringTable.decode(new byte[]{}, 196);
        } else if (event.equals(StringDecoder.decode(new byte[]{}, 210))) {
            levelNum = StringTable.decode(new byte[]{}, 13);
        } else if (event.equals(StringDecoder.decode(new byte[]{}, 147))) {
            levelNum = StringTable.decode(new byte[]{}, 137);
        } else if (event.equals(StringTable.decode(new byte[]{}, 183))) {
            levelNum = StringTable.decode(new byte[]{}, 63);
        } else if (event.equals(StringDecoder.decode(new byte[]{}, 168))) {
            levelNum = StringDecoder.decode(new byte[]{}, 237);
        }

        for (String key : params.keySet()) {
            // One decoded key is never copied into the reported properties.
            if (StringDecoder.decode(new byte[]{}, 5).equals(key)) continue;
            String value = params.get(key);
            // Values whose key contains a decoded marker are sent as numbers when they parse. For
            // example "12" becomes Integer 12, while "abc" throws NumberFormatException and is
            // kept as the string.
            if (key.contains(StringTable.decode(new byte[]{}, 146)) && !TextUtils.isEmpty(value)) {
                try {
                    propValues.put(key, Integer.valueOf(value));
                } catch (Exception e) {
                    propValues.put(key, value);
                }
            } else {
                propValues.put(key, value);
            }
        }
        // These entries are added after the parameters, so put replaces any parameter that used
        // the same key.
        propValues.put(StringDecoder.decode(new byte[]{}, 8), az.ARJVciWdAIV());
        propValues.put(StringDecoder.decode(new byte[]{}, 52), az.RxAUfVfzgvpYYc());
        propValues.put(StringDecoder.decode(new byte[]{}, 28), az.hAPnOgoHJNSw());

        // Optional values are added only when non-empty, so absent data adds no key at all.
        if (!TextUtils.isEmpty(az.inUIpv())) {
            propValues.put(StringDecoder.decode(new byte[]{}, 101), az.inUIpv());
        }

        if (!TextUtils.isEmpty(az.sPlCrrQMEvO())) {
            propValues.put(StringDecoder.decode(new byte[]{}, 66), az.sPlCrrQMEvO());
        }

        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 50), StringTable.decode(new byte[]{}, 97) + event + StringDecoder.decode(new byte[]{}, 47) + levelNum + StringTable.decode(new byte[]{}, 24)
                + propValues.toString());
        // The same converted map is passed to every onEventObject call below.
        HashMap<String, Object> map = AnalyticsReporter.buildEventMap(propValues);
        if (levelNum.length() > 0) {

            // Three specific event names get an extra report. Its name is built from a decoded
            // prefix, a parameter value, a separator and levelNum; a missing parameter
            // concatenates as "null".
            if (event.equals(StringTable.decode(new byte[]{}, 230)) || event.equals(StringTable.decode(new byte[]{}, 56)) || event.equals(StringTable.decode(new byte[]{}, 24))) {
                MobclickAgent.onEventObject(act, StringDecoder.decode(new byte[]{}, 8) + params.get(StringDecoder.decode(new byte[]{}, 68)) + StringTable.decode(new byte[]{}, 101) + levelNum, map);
            }

            String md = params.get(StringDecoder.decode(new byte[]{}, 150));
            // When the suffix contains a decoded substring, md is replaced by a fixed decoded
            // value instead of the parameter.
            if (levelNum.contains(StringTable.decode(new byte[]{}, 128))) {
                md = StringDecoder.decode(new byte[]{}, 95);
            }
            // Sent for every matched event, so the three events above produce two reports each.
            MobclickAgent.onEventObject(act, StringTable.decode(new byte[]{}, 156) + params.get(StringDecoder.decode(new byte[]{}, 168)) + StringDecoder.decode(new byte[]{}, 62) + md + StringDecoder.decode(new byte[]{},
                    250) + levelNum, map);
        } else {
            // Unmatched events are reported under their raw name.
            MobclickAgent.onEventObject(act, event, map);
        }
    }
}
