/*
 * Builds an ad configuration from one JSON object. The constructor reads every setting through
 * JsonParserUtil, passing a fallback value as the last argument, and stores the results in fields
 * that the getters then return unchanged. Some fallbacks depend on other values: the screen-flag
 * default depends on the ad type and hot-open flag, and the close-wait and skip-delay defaults
 * depend on layoutType, which is read first. applyPolicy later passes one stored value to the
 * shared ConfigManager singleton, chosen by ad type.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.util.LogUtil;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * No setters exist, so values are fixed once the constructor returns, apart from jumpType and
 * jumpFlag, which are public and can be reassigned directly.
 */
public class AdConfig implements Serializable {
    private int screenFlags;
    private int timeout;
    private int refreshInterval;
    private int closeWaitTime;
    private int pageSize;
    private int reportFlag;
    private int frequency;
    private int sourceType;
    private int switchState;
    private int enabledFlag;
    private int imageQuality;
    private int rewardType;
    private int rewardAmount;
    public int jumpType;
    public int jumpFlag;
    private int maxShowCount;

    private String deeplink;
    private long expireTime;
    private List<AdCardInfo> subItems;
    private ErrorInfo extraInfo;
    private int bidFloor;
    private List<RuleItem> rules;
    private int dailyLimit;
    private int priority;
    private int exposureLimit;
    private int layoutType;
    private int delayTime;
    private int maxRetry;
    private int closeDelay;
    private int skipTime;
    private int slideThreshold;
    private int channel;
    private int clickType;
    private int retryCount;
    private int skipDelay;
    private int preloadFlag;
    /**
     * Has no getter; only applyPolicy reads it, for ad type 9.
     */
    private int cacheCount;

    private int winFlag;
    /**
     * Has no getter; only applyPolicy reads it, for ad type 5.
     */
    private int displayDuration;
    private int cacheDays;

    public int getTimeout() {
        return timeout;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public int getSkipDelay() {
        return skipDelay;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public int getJumpType() {
        return jumpType;
    }

    public int getJumpFlag() {
        return jumpFlag;
    }

    public int getCacheDays() {
        return cacheDays;
    }

    public int getDailyLimit() {
        return dailyLimit;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * True only when the raw value is exactly 1, so an absent key (fallback 0) or a value such as
     * 2 both give false.
     */
    public boolean isEnabledFlag() {
        return enabledFlag == 1;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getExpireTime() {
        return expireTime;
    }

    /**
     * Null rather than empty when the card array is absent or empty, so callers must check for
     * null before iterating.
     */
    public List<AdCardInfo> getSubItems() {
        return subItems;
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public int getMaxShowCount() {
        return maxShowCount;
    }

    public String getDeeplink() {
        return deeplink;
    }

    /**
     * Null when the nested object is absent from the JSON.
     */
    public ErrorInfo getExtraInfo() {
        return extraInfo;
    }

    public int getBidFloor() {
        return bidFloor;
    }

    /**
     * Never null after construction and never empty when the rule array is missing, because the
     * constructor then adds one default rule.
     */
    public List<RuleItem> getRules() {
        return rules;
    }

    public int getPriority() {
        return priority;
    }

    public int getScreenFlags() {
        return screenFlags;
    }

    public int getExposureLimit() {
        return exposureLimit;
    }

    public int getReportFlag() {
        return reportFlag;
    }

    public int getCloseDelay() {
        return closeDelay;
    }

    public int getSlideThreshold() {
        return slideThreshold;
    }

    public int getCloseWaitTime() {
        return closeWaitTime;
    }

    public int getChannel() {
        return channel;
    }

    public int getClickType() {
        return clickType;
    }

    public int getSwitchState() {
        return switchState;
    }

    public int getPreloadFlag() {
        return preloadFlag;
    }

    public int getWinFlag() {
        return winFlag;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getImageQuality() {
        return imageQuality;
    }

    public int getFrequency() {
        return frequency;
    }

    /**
     * Reads fields in a fixed order that matters only where one default depends on another value:
     * layoutType must be known before closeWaitTime and skipDelay are read.
     */
    public AdConfig(JSONObject json, int adType, boolean splashHotOpen) {
        sourceType = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 46), json, 2);
        channel = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 230), json,0);
        maxShowCount = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 202), json, 0);
        dailyLimit = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 165), json, 0);
        JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 252), json, 0);
        JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 255), json, 0);
        timeout = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 134), json, 0);
        // The fallback is 5 * 60 * 1000 = 300000.
        refreshInterval = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 32), json, 5 * 60 * 1000);
        JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 66), json, 0);
        JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 148), json, 0);
        JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 254), json, 0);
        // The fallback is 1 here, while most other integer settings fall back to 0.
        switchState = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 189), json, 1);
        imageQuality = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 27), json, 80); // 默认为80
        retryCount = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 15), json, 5);
        cacheCount = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 71), json, 0);
        displayDuration = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 43), json, 180);
        // When these keys are absent, displayDuration falls back to 180 and closeDelay to 60.
        closeDelay = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 119), json, 60);
        delayTime = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 45), json, 0);
        skipTime = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 14), json, 0);
        maxRetry = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 67), json, 0);
        priority = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 125), json, 0);
        bidFloor = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 46), json, 0);
        JSONArray jsonArray = JsonParserUtil.getJSONArray(StringDecoder.decode(new byte[]{}, 60), json);
        // The list is always created, so rules is never null even when parsing fails for every
        // entry.
        rules = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // getJSONObject throws JSONException when the element is not an object; the
                    // catch drops just that entry and the loop continues with the next index.
                    JSONObject object = jsonArray.getJSONObject(i);//拿到每一个对象
                    // optInt falls back to 10 here and to 6 for the next value, the same numbers
                    // used by the default rule added when no array is present.
                    int fl = object.optInt(
                            StringDecoder2.decode(
                                    new byte[]{121, 76, 114, 84, 116, 78, 79, 50, 120, 75, 51, 68, 112, 79, 97, 68, 54, 52, 114, 56, 108, 102, 113, 73, 10},
                                    188),
                            10);
                    int ecpm = object.optInt(
                            StringDecoder2.decode(
                                    new byte[]{121, 76, 122, 84, 111, 99, 83, 72, 53, 111, 114, 109, 104, 79, 87, 71, 55, 97, 118, 75, 111, 56, 43, 99, 43, 90, 114, 98, 114, 77, 50, 47, 50, 119, 61, 61, 10},
                                    187),
                            6);
                    String pn = object.optString(StringDecoder2.decode(
                            new byte[]{97, 104, 49, 56, 68, 109, 111, 105, 83, 121, 86, 82, 65, 88, 77, 87, 99, 66, 108, 104, 10},
                            11),
                            StringDecoder.decode(new byte[]{1, -125, 58, -33, 88, -29, 5, -119, 0, -23, 123, -43, 58, -122, 10, -19, 70, -51, 40, -96, 27, -13, 125, -54, 47, -111, 6, -29, 70, -48, 53, -65, 14},
                                    230));
                    // The argument order is fl, pn, ecpm, which differs from the order in which
                    // the values were read.
                    RuleItem item = new RuleItem(fl, pn, ecpm);
                    rules.add(item);
                } catch (JSONException e) {
                    // skip entries that are not JSON objects
                }
            }
        } else {
            // Reached when the array is null or has length 0; exactly one rule with 10 and 6 is
            // added.
            RuleItem item = new RuleItem(10, StringDecoder.decode(new byte[]{},
                            178), 6);
            rules.add(item);
        }

        // default screen flags depend on the ad type
        int defaultScreenFlags = 511; // 0x1FF
        // Worked cases: adType 2 gives 383, which is 511 minus 128 (bit 7 cleared); adType 9, or
        // adType 4 with splashHotOpen, gives 447, which is 511 minus 64 (bit 6 cleared); adType 4
        // without hot open and all other types keep 511.
        if (adType == 2) {
            defaultScreenFlags = 383;
        } else if ((adType == 4 && splashHotOpen) || adType == 9) {
            defaultScreenFlags = 447;
        }
        layoutType = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 30), json, 0);
        // A value present in the JSON replaces the type-based default entirely; it is not combined
        // with it.
        screenFlags = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{},
                238), json, defaultScreenFlags);
        // Each branch reads its own keys and uses its own fallbacks. With layoutType 1 and no
        // keys, the result is closeWaitTime 15 and skipDelay 10; with layoutType 0 and no keys, it
        // is 30 and 12.
        if (layoutType == 1) {
            closeWaitTime = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{},
                    176), json, 15);
            skipDelay = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 34), json, 10);
        } else {
            closeWaitTime = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 154), json, 30);
            skipDelay = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 224), json, 12);
        }

        pageSize = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 57), json, 3);

        deeplink = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 103), json);
        // Read as a long; the fallback is 30 * 60 = 1800.
        expireTime = JsonParserUtil.getLong(StringDecoder2.decode(new byte[]{}, 233), json, 30 * 60);

        reportFlag = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 3), json, 0);

        frequency = JsonParserUtil
                .getInt(StringDecoder.decode(new byte[]{}, 58), json, 0);
        clickType = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 190), json, 0);

        JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 22), json, 200);

        jumpType = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 10), json, 0);
        jumpFlag = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 40), json, 0);
        enabledFlag = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 222), json, 0);
        rewardType = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 109), json, 0);
        // The fallback is 1, so a missing key yields one reward unit rather than zero.
        rewardAmount = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 180), json, 1);
        slideThreshold = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 79), json, 0);
        winFlag = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 187), json, 0);
        // The fallback is 5.
        exposureLimit = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 108), json, 5);

        JSONObject extraObject = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 132), json);
        // The nested object is parsed only when present; otherwise extraInfo stays null.
        if (extraObject != null) {
            extraInfo = new ErrorInfo(extraObject);
        }

        JSONArray array = JsonParserUtil.getJSONArray(StringDecoder2.decode(new byte[]{},
                86), json);
        // The list is created only for a non-empty array, which is why the getter can return null.
        if (array != null && array.length() > 0) {
            // The list is presized to the array length, but entries that fail are skipped, so it
            // can end up shorter than the array or even empty.
            subItems = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject js = array.getJSONObject(i);
                    if (js != null) {
                        subItems.add(new AdCardInfo(js));
                    }
                } catch (JSONException e) {
                    // A malformed card is logged and skipped, and the remaining cards are still
                    // parsed.
                    LogUtil.error(StringDecoder2.decode(new byte[]{}, 17), "", e);
                }
            }
        }

        preloadFlag = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 90), json,
                0);

        cacheDays = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{},
                25), json, 0);
    }

    /**
     * Ad type 9 passes cacheCount (fallback 0), ad type 5 passes displayDuration (fallback 180),
     * and every other type does nothing. Because it reads fields set by the constructor, it only
     * gives meaningful values on a constructed instance.
     */
    public void applyPolicy(int adType) {
        if (adType == 9) {
            ConfigManager.getInstance().applyCacheCount(cacheCount);
        } else if (adType == 5) {
            ConfigManager.getInstance().applyDisplayDuration(displayDuration);
        }
    }
}
