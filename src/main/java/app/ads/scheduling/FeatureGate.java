/*
 * Decides whether an ad may be shown and, if so, schedules it. Thresholds come from the static
 * AdManager.config: per-key items are read first, and slot-level entries serve as the fallback.
 * Counters persisted in MmkvStore are compared against those thresholds. shouldTrigger combines
 * the static enabled flag, both counter limits and, for non-chain requests, a random percentage
 * roll. scheduleDelayedEvent bumps the counters, then posts TaskScheduler.showAd after a
 * randomised delay. resetDailyCounter zeroes a stored counter whenever the formatted date differs
 * from the saved one.
 */
package app.ads.scheduling;

import com.q.udl.TrackingClient;
import com.config.Config;

import app.config.model.AdConfig;
import app.core.ActivityHolder;
import app.core.AdEvent;
import app.core.ConfigType;
import app.util.HandlerUtils;
import app.util.LogUtil;
import app.util.MmkvStore;
import ads.adapter.TaskScheduler;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * All members are static, so every caller shares the one enabled flag and the single
 * AdManager.config snapshot.
 */
public class FeatureGate {

    /**
     * Stays true until initialize or its listener assigns it; shouldTrigger refuses every request
     * while it is false.
     */
    public static boolean enabled = true;

    static {
        StringDecoder.decode(new byte[]{}, 81);
        StringDecoder.decode(new byte[]{}, 53);
        StringDecoder2.decode(new byte[]{}, 163);
        StringDecoder2.decode(new byte[]{}, 116);
    }

    /**
     * Returns 0 when there is no config, the slot list is null or empty, or slotType has no entry.
     * Otherwise it returns the slot's weight when limitType matches the decoded constant, and its
     * duration for any other limitType.
     */
    public static int getLimitValue(String slotType, String limitType){
        if (AdManager.config == null){return 0;}
        if (AdManager.config.getSlotList()== null || AdManager.config.getSlotList().slots.size() <= 0) {return 0;}
        int result = 0;
        if (AdManager.config.getSlotList().slotsById.containsKey(slotType)){
            AdConfig.SlotConfig item = AdManager.config.getSlotList().slotsById.get(slotType);
            if (limitType.equals(StringDecoder2.decode(new byte[]{}, 54))) {
                result = item.weight;
            }else{
                result = item.duration;
            }
        }
        return result;
    }

    /**
     * A missing stored value reads as 0. With getVersion() of 3, for example, this passes while
     * the stored count is 0, 1 or 2 and fails from 3 on.
     */
    public static boolean isWithinDailyLimit()
    {
        boolean shouldAllow = false;
        if (AdManager.config == null) {
            LogUtil.debugTrace(AdManager.logTag, StringDecoder2.decode(new byte[]{}, 142));
            return shouldAllow;
        }
        LogUtil.debugTrace(AdManager.logTag, StringDecoder2.decode(new byte[]{}, 139) + MmkvStore.getInt(StringDecoder.decode(new byte[]{}, 212), 0) + StringDecoder2.decode(new byte[]{}, 167) + AdManager.config.getVersion());

        shouldAllow = MmkvStore.getInt(StringDecoder.decode(new byte[]{}, 165), 0) < AdManager.config.getVersion();
        return shouldAllow;
    }

    /**
     * A per-source AdItem overrides the slot entry and yields position or delay. If itemsByKey is
     * empty or lacks source, the value falls back to getLimitValue for slotType.
     */
    public static int resolveRuleValue(String source, String slotType, String limitType){
        if (AdManager.config == null) {return 0;}
        int result = 0;
        if (AdManager.config.itemsByKey.size() <= 0) {return getLimitValue(slotType, limitType);}
        if (AdManager.config.itemsByKey.containsKey(source)){
            final AdConfig.AdItem item = AdManager.config.itemsByKey.get(source);
            if (limitType.equals(StringDecoder2.decode(new byte[]{}, 64))) {
                result = item.position;
            }else{
                result = item.delay;
            }
        }else {
            result = getLimitValue(slotType, limitType);
        }
        return result;
    }

    /**
     * Same pattern as isWithinDailyLimit but bounded by config.getLimitValue(). A threshold of 0
     * or below can never pass, because a missing counter reads as 0.
     */
    public static boolean isWithinPeriodLimit()
    {
        boolean shouldAllow = false;
        if (AdManager.config == null) {
            LogUtil.debugTrace(AdManager.logTag, StringDecoder2.decode(new byte[]{}, 198));
            return shouldAllow;
        }
        LogUtil.debugTrace(AdManager.logTag, StringDecoder2.decode(new byte[]{}, 212) + MmkvStore.getInt(StringDecoder.decode(new byte[]{}, 30), 0) + StringDecoder2.decode(new byte[]{}, 177) + AdManager.config.getLimitValue());
        shouldAllow = MmkvStore.getInt(StringDecoder.decode(new byte[]{}, 187), 0) < AdManager.config.getLimitValue();
        return shouldAllow;
    }

    /**
     * Unlike resolveRuleValue, an empty itemsByKey returns 0 here instead of falling back to the
     * slot weight. A missing key does fall back to getWeightByKey.
     */
    public static int getRuleWeight(String slotType, String adType) {
        if (AdManager.config == null) {return 0;}
        int result = 0;
        if (AdManager.config.itemsByKey.size() <= 0){ return 0;}
        if (AdManager.config.itemsByKey.containsKey(slotType)){
            final AdConfig.AdItem item = AdManager.config.itemsByKey.get(slotType);
            result = item.type;
            // -1 means the item defers to the slot-level weight
            if (item.type == -1) {
                result = getWeightByKey(adType);
            }
        }else {
            result = getWeightByKey(adType);
        }
        return result;
    }

    /**
     * Reads the slot's priority, which shouldTrigger treats as a percentage chance; a missing slot
     * gives 0.
     */
    public static int getWeightByKey(String key) {
        if (AdManager.config == null) {return 0;}
        int result = 0;
        if (AdManager.config.getSlotList() == null || AdManager.config.getSlotList().slots.size() <= 0) {return result;}
        if (AdManager.config.getSlotList().slotsById.containsKey(key)){
            result = AdManager.config.getSlotList().slotsById.get(key).priority;
        }
        return result;
    }

    /**
     * Sets enabled from the resolved config text and registers a listener that re-reads it later.
     * Each call adds another listener. The value returned is the one held at this moment, before
     * any later update by the listener.
     */
    public static boolean initialize() {
        final String enableText = Config.resolve(StringDecoder.decode(new byte[]{}, 28));
        enabled = enableText.equals(StringDecoder.decode(new byte[]{}, 213));

        ActivityHolder.getAppContextHolder().addStateListener(new ActivityHolder.StateListener() {
            @Override
            public void onState(AdEvent type, ConfigType event) {
                // Only the AdEvent.XML plus ConfigType.LOCAL combination refreshes the flag; all
                // other state events are ignored.
                if (type == AdEvent.XML &&event ==  ConfigType.LOCAL){
                    String enableText = Config.resolve(StringDecoder2.decode(new byte[]{}, 133));
                    enabled = enableText.equals(StringDecoder.decode(new byte[]{}, 30));
                    LogUtil.debugTrace(AdManager.logTag, enabled ? StringDecoder.decode(new byte[]{}, 198) : StringDecoder.decode(new byte[]{}, 91));
                }
            }
        });

        LogUtil.debugTrace(AdManager.logTag, enabled ? StringDecoder.decode(new byte[]{}, 81) : StringDecoder2.decode(new byte[]{}, 121));

        return enabled;
    }

    /**
     * Compares today's formatted date with the stored date string. On a mismatch it writes 0 to a
     * stored counter and saves today's string, so later calls on the same date do nothing.
     */
    public static void resetDailyCounter() {
        final SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 13));
        final String today = format.format(new Date());
        final boolean isNewDay = !today.equals(MmkvStore.getString(StringDecoder2.decode(new byte[]{}, 189), ""));

        if(isNewDay){
            LogUtil.debugInfo(AdManager.logTag, AdManager.logTag + StringDecoder2.decode(new byte[]{}, 19) + MmkvStore.getInt(StringDecoder.decode(new byte[]{}, 74), 0));

            MmkvStore.putInt(StringDecoder.decode(new byte[]{}, 250), 0);
            MmkvStore.putString(StringDecoder.decode(new byte[]{}, 204), format.format(new Date()));

            LogUtil.debugInfo(AdManager.logTag, AdManager.logTag + StringDecoder2.decode(new byte[]{}, 113));
        }
    }

    /**
     * Both values are pre-incremented, so the stored and logged numbers include this event; a
     * missing value starts from 0 and becomes 1.
     */
    public static void incrementCounter() {
        int total = MmkvStore.getInt(StringDecoder2.decode(new byte[]{}, 113), 0);
        int daily = MmkvStore.getInt(StringDecoder.decode(new byte[]{}, 215), 0);

        MmkvStore.putInt(StringDecoder2.decode(new byte[]{}, 240), ++total);
        MmkvStore.putInt(StringDecoder.decode(new byte[]{}, 23), ++daily);

        LogUtil.debugTrace(AdManager.logTag, StringDecoder.decode(new byte[]{}, 108) + total);
    }

    /**
     * equals is called on the constants, so a null source returns false rather than throwing.
     */
    public static boolean isTrackedSource(String source) {
        return StringDecoder2.decode(new byte[]{}, 196)
                .equals(source)
                ||
                StringDecoder2.decode(new byte[]{}, 185).equals(source);
    }

    /**
     * The counters are incremented first, so this event is counted even though the ad runs only
     * after the delay.
     */
    public static void scheduleDelayedEvent(final int adType, String key, String adCategory) {
        incrementCounter();

        // nextInt(n) returns 0 to n-1, and a non-positive range is replaced by 1, giving a spread
        // of 0. For example, base 10 and range 5 give 10 to 14 seconds.
        final Random rand = new Random();
        int randomRange;
        int baseDelay;

        if (isTrackedSource(key)){
            // Tracked sources take their bounds from the banner or limit display config; the range
            // is the difference between the two looked-up values.
            randomRange = getSlotValue(key, adCategory, StringDecoder.decode(new byte[]{}, 204)) -
                    getSlotValue(key, adCategory, StringDecoder2.decode(new byte[]{}, 59));

            baseDelay = getSlotValue(key, adCategory, StringDecoder.decode(new byte[]{}, 29));
        }else{
            randomRange = resolveRuleValue(key, adCategory, StringDecoder2.decode(new byte[]{}, 18))
                    -
                    resolveRuleValue(key, adCategory, StringDecoder2.decode(new byte[]{}, 228));

            baseDelay = resolveRuleValue(key, adCategory, StringDecoder2.decode(new byte[]{}, 151));
        }

        // Delay in seconds: base plus a random spread
        int calculatedDelay = baseDelay + rand.nextInt(randomRange <= 0 ? 1 : randomRange);

        LogUtil.debugTrace(AdManager.logTag, StringDecoder.decode(new byte[]{}, 197) + calculatedDelay);

        // The delay is in seconds and is multiplied by 1000 for milliseconds. adType is final so
        // the Runnable can capture it.
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                TaskScheduler.getInstance().showAd(adType);
            }
        }, calculatedDelay * 1000);
    }

    /**
     * Chain requests skip the random roll and need only the flag and both counter limits.
     */
    public static boolean shouldTrigger(final boolean isChain, String key, String adCategory) {
        boolean allow = false;
        if (isChain){
            if (enabled && isWithinPeriodLimit() && isWithinDailyLimit())
            {
                allow = true;
            }

        }else{
            // The roll is 0 to 99 and passes when it is below weight. A weight of 30 allows about
            // 30% of requests, 100 or more always passes, and 0 or less never does.
            int randomValue = new Random().nextInt(100);
            int weight = getRuleWeight(key, adCategory);
            LogUtil.debugTrace(AdManager.logTag, StringDecoder2.decode(new byte[]{}, 13) + weight + StringDecoder.decode(new byte[]{}, 219) + randomValue);
            if (enabled && isWithinPeriodLimit() && isWithinDailyLimit() && randomValue < weight) {
                allow = true;
            }
        }
        return allow;
    }

    /**
     * The code is stored as its decimal string next to msg in a two-entry map, then sent under a
     * single event name with the application context.
     */
    public static void reportEvent(int code, String msg) {
        final Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 127), String.valueOf(code));
        params.put(StringDecoder2.decode(new byte[]{}, 221), msg);
        TrackingClient.getInstance().event(ActivityHolder.getAppContextHolder().getContext(), StringDecoder.decode(new byte[]{}, 5), params);
    }

    /**
     * The banner key is checked before the limit key. With no matching or non-null config the
     * result is 0; otherwise the third argument selects interval or timeout.
     */
    public static int getSlotValue(String key, String itemType, String slotType) {
        if (AdManager.config == null) {return 0;}
        int result = 0;
        AdConfig.DisplayConfig item = null;
        if (AdManager.config.getBanner() != null
                && StringDecoder2.decode(new byte[]{}, 95).equals(key))
        {
            item = AdManager.config.getBanner();
        }else if (AdManager.config.getLimit() != null && StringDecoder.decode(new byte[]{}, 51).equals(key))
        {
            item = AdManager.config.getLimit();
        }

        if (item == null) {return 0;}
        if (slotType.equals(StringDecoder2.decode(new byte[]{}, 122))) {
            result = item.interval;
        }else {
            result = item.timeout;
        }
        return result;
    }

}
