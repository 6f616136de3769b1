/*
 * Holds one ad record parsed from a JSON object and exposes it through getters and
 * interaction-type predicates. The JSON constructor reads the scalar fields first, with defaults
 * for some of them. It then builds each nested model object only when its sub-object or array is
 * present, derives pageType from adStyle and finally posts a small tracking map through
 * ReportUploader. Some state is never read from JSON (startTime, slotId, requestId, clickUrl,
 * dismissed), so it stays at its default until callers use the setters. The no-argument
 * constructor leaves every field at its declared initial value.
 */
package com.vivo.ad.model;

import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.util.LogUtil;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.report.upload.ReportUploader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable, so the nested model types held in fields must also be serializable for the object
 * to be written out.
 */
public class AdData implements Serializable {
    private String adId;
    private int materialType;
    private String title;
    private int adStyle;
    private int interactionType;
    private int actionType;
    private int templateType;
    private String appName;
    private String description;
    private String iconUrl;
    private AppInfo2 playerConfig;
    private int version;
    private VideoInfo videoInfo;
    private LandingConfig landingConfig;
    private String clickUrl;
    /**
     * Zero until setStartTime is called; neither constructor assigns it from input.
     */
    private long startTime = 0;
    /**
     * Created eagerly for every instance and never reassigned in this class, so getExtra returns a
     * non-null object after either constructor.
     */
    private ExtraInfo extra = new ExtraInfo();
    /**
     * Same value the JSON constructor uses as the fallback when the retry key is missing, so both
     * constructors start from 3.
     */
    private int retryCount = 3;
    private boolean dismissed = false;
    private int duration;
    /**
     * After JSON construction this is always positive: a missing, zero or negative input becomes 3
     * * 60 * 60 = 10800.
     */
    private long expireTime;
    private String landingUrl;
    private int deeplinkType;
    private String reportUrl;
    /**
     * Set only for adStyle 2, 3, 4, 5 or 9; any other style leaves it null.
     */
    private String pageType;
    private AdConfig styleConfig;
    /**
     * Stays null when the array is absent or empty, so callers must null-check rather than test
     * length.
     */
    private int[] frameRates;
    private int orientation;
    private ReportInfo reportInfo;
    private DeepLinkInfo deepLinkInfo;
    private int showType;
    private String deepLink;
    private AdTrackingInfo exposureInfo;
    /**
     * Filled only through setRequestId.
     */
    private String requestId;
    private int skipTime;
    private int autoPlay;
    private String shopName;
    private String buttonText;
    /**
     * Filled only through setSlotId; zero otherwise.
     */
    private int slotId;
    private String packageName;
    private AdInfo downloadInfo;
    private KeyValueItem endCardInfo;
    /**
     * The JSON constructor always creates this list, so it is non-null and possibly empty there;
     * the no-argument constructor leaves it null.
     */
    private List<RankedItem> components;
    /**
     * Unlike components, this is null when the array key is absent, and an empty list when the
     * array is present but holds no objects.
     */
    private ArrayList<NodeInfo> subAds;
    private BadgeInfo ruleInfo;
    private ConfigInfo expInfo;
    private AdItem popupInfo;
    private WeightedTagInfo reengageInfo;

    public ReportInfo getReportInfo() {
        return reportInfo;
    }

    public DeepLinkInfo getDeepLinkInfo() {
        return deepLinkInfo;
    }

    /**
     * Reports the global ConfigManager state, not anything stored in this ad.
     */
    public boolean isSdkReady() {
        return ConfigManager.getInstance().isSdkReady();
    }

    /**
     * Reads fields in a fixed order because later steps depend on earlier ones: landingConfig and
     * styleConfig take adStyle, and styleConfig also needs to know whether playerConfig was built.
     * Nested parsers run unguarded, so an exception from one of them aborts construction. Only the
     * final reporting block swallows its exceptions.
     */
    public AdData(JSONObject json) {
        // Collects the values sent to ReportUploader at the end of construction.
        Map<String, String> trackParam = new HashMap<>();
        adId = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 86), json);
        materialType = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 105), json);
        title = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 95), json);
        adStyle = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 174), json);
        interactionType = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 47), json);
        actionType = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 142), json);
        templateType = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 158), json);
        appName = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 63), json);
        description = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 96), json);
        iconUrl = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 5), json);
        version = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 33), json);
        duration = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 105), json);
        landingUrl = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 101), json);
        // Explicit default of 0 when the key is absent.
        deeplinkType = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 221), json, 0);
        packageName = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 218), json);
        orientation = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 14), json, 0);
        skipTime = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 33), json, 0);
        shopName = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 67), json);
        buttonText = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 181), json);
        // An absent or empty button label is replaced with a built-in default text, so
        // getButtonText is never empty after JSON construction.
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = StringDecoder2.decode(new byte[]{}, 46);
        }
        reportUrl = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 219), json);
        deepLink = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 197), json);
        // A missing key yields 3, matching the field initializer.
        retryCount = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 155), json, 3);
        expireTime = JsonParserUtil.getLong(StringDecoder2.decode(new byte[]{}, 122), json);
        // Logs the retry count that was just resolved, including the default.
        LogUtil.log(StringDecoder.decode(new byte[]{}, 210), StringDecoder.decode(new byte[]{}, 133) + retryCount);
        // Defaults to 1, not 0, when the key is missing.
        showType = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 131), json, 1);
        autoPlay = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 149), json);

        //解析ruleInfo
        JSONObject rule = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 5), json);
        // Each nested object follows the same pattern: its field stays null unless the sub-object
        // exists.
        if (rule != null) {
            ruleInfo = new BadgeInfo(rule);
        }
        JSONObject videodata = JsonParserUtil.getObject(StringDecoder2.decode(new byte[]{}, 35), json);
        if (videodata != null) {
            videoInfo = new VideoInfo(videodata);
        }
        JSONObject reportInfoJson = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 127), json);
        if (reportInfoJson != null) {
            reportInfo = new ReportInfo(reportInfoJson);
        }
        JSONObject exData = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 99), json);
        if (exData != null) {
            exposureInfo = new AdTrackingInfo(exData);
        }
        JSONObject lpData = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 60), json);
        if (lpData != null) {
            // Uses adStyle, which has already been read above.
            landingConfig = new LandingConfig(lpData, adStyle);
        }
        JSONObject deepData = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 85), json);
        if (deepData != null) {
            deepLinkInfo = new DeepLinkInfo(deepData);
        }
        components = new ArrayList<>();
        JSONArray packages = JsonParserUtil.getJSONArray(StringDecoder2.decode(new byte[]{}, 195), json);
        if (packages != null) {
            // Entries are parsed one by one so that a bad element is skipped with a stack trace
            // instead of aborting the whole list.
            for (int i = 0; i < packages.length(); i++) {
                try {
                    components.add(new RankedItem(packages.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        JSONArray subAdsData = JsonParserUtil.getJSONArray(StringDecoder.decode(new byte[]{}, 203), json);
        if (subAdsData != null) {
            subAds = new ArrayList<>();
            for (int i = 0; i < subAdsData.length(); i++) {
                // optJSONObject returns null for elements that are not objects; those are dropped
                // silently.
                JSONObject jsonObject = subAdsData.optJSONObject(i);
                if (jsonObject != null) {
                    subAds.add(new NodeInfo(jsonObject));
                }
            }
        }
        JSONObject playerConfigData = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 84), json);
        if (playerConfigData != null) {
            playerConfig = new AppInfo2(playerConfigData);
        }
        JSONObject styleConfigData = JsonParserUtil.getObject(StringDecoder2.decode(new byte[]{}, 198), json);
        if (styleConfigData != null) {
            // Must come after playerConfig is parsed, because the third argument reports whether
            // it exists.
            styleConfig = new AdConfig(styleConfigData, adStyle, playerConfig != null);
            // Applied immediately so the config already reflects the ad style when getStyleConfig
            // is first called.
            styleConfig.applyPolicy(adStyle);
        }
        System.currentTimeMillis();
        // Example: an input of 0 or -5 both end up as 10800.
        if (expireTime <= 0) {
            expireTime = 3 * 60 * 60;
        }
        JSONArray sda= JsonParserUtil.getJSONArray(StringDecoder.decode(new byte[]{}, 216), json);
        // An empty array is treated like a missing one and leaves frameRates null.
        if (sda != null && sda.length() > 0) {
            frameRates = new int[sda.length()];
            for (int i = 0; i < sda.length(); i++) {
                // optInt yields 0 for elements that are not numbers, so the array length always
                // equals the JSON array length.
                frameRates[i] = sda.optInt(i);
            }
        }
        JSONObject reengage = JsonParserUtil.getObject(StringDecoder2.decode(new byte[]{}, 3), json);
        if (reengage != null) {
            reengageInfo = new WeightedTagInfo(reengage);
        }
        JSONObject aditemData = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 185), json);
        if (aditemData != null) {
            popupInfo = new AdItem(aditemData);
        }
        JSONObject expInfoJson = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 123), json);
        if (expInfoJson != null) {
            expInfo = new ConfigInfo(expInfoJson);
        }
        JSONObject downloadData = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 145), json);
        if (downloadData != null) {
            downloadInfo = new AdInfo(downloadData);
        }
        JSONObject endCardData = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 84), json);
        if (endCardData != null) {
            endCardInfo = new KeyValueItem(endCardData);
        }
        // Maps a few ad styles to fixed page type strings. For example, adStyle 4 picks the second
        // branch, and adStyle 7 matches nothing and leaves pageType null.
        if (adStyle == 3) {
            pageType = StringDecoder2.decode(new byte[]{}, 36);
        } else if (adStyle == 4) {
            pageType = StringDecoder.decode(new byte[]{}, 106);
        } else if (adStyle == 5) {
            pageType = StringDecoder2.decode(new byte[]{}, 84);
        } else if (adStyle == 9) {
            pageType = StringDecoder.decode(new byte[]{}, 146);
        } else if (adStyle == 2) {
            pageType = StringDecoder2.decode(new byte[]{}, 15);
        }


        // Reporting is best effort: any exception while building or sending the map is discarded,
        // so the ad object is still returned.
        try {
            trackParam.put(StringDecoder.decode(new byte[]{}, 240), adId);
            trackParam.put(StringDecoder.decode(new byte[]{}, 107), "" + adStyle);
            trackParam.put(StringDecoder2.decode(new byte[]{}, 233), "" + interactionType);
            // Sends one of two fixed values depending on whether videoInfo exists with a count of
            // exactly 1, the same test isSkipEnabled uses.
            trackParam.put(StringDecoder2.decode(new byte[]{}, 193),  videoInfo != null && videoInfo.getCount() == 1 ? StringDecoder2.decode(new byte[]{}, 86) : StringDecoder2.decode(new byte[]{}, 43));
            if (exposureInfo != null) {
                trackParam.put(StringDecoder.decode(new byte[]{}, 79), exposureInfo.getPackageName());
            }
            // When lpData is non-null, landingConfig was built from it above, so getReportValue is
            // called on a constructed object.
            if (lpData != null) {
                trackParam.put(StringDecoder2.decode(new byte[]{}, 142), landingConfig.getReportValue());
                trackParam.put(StringDecoder2.decode(new byte[]{}, 138), lpData.optString(StringDecoder.decode(new byte[]{}, 73)));
            }
            // Uploads only when more than two entries were collected. Entries with equal decoded
            // keys would overwrite each other and reduce the size.
            if (trackParam.size() > 2) {
                // The cast holds because trackParam was created as a HashMap.
                ReportUploader.postToServer((HashMap) trackParam);
            }
        } catch (Exception e) {
            //ignore exception
        }
    }

    public int getActionType() {
        return actionType;
    }

    /**
     * Falls back to an empty string if extra is null.
     */
    public String getExtraValue() {
        return extra != null ? extra.getValue() : "";
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // Concatenates a subset of fields into one string. Nested objects use their own toString,
        // and null fields appear as the text null.
        return StringDecoder2.decode(new byte[]{}, 146) + adId + StringDecoder2.decode(new byte[]{}, 25) + materialType
                + StringDecoder.decode(new byte[]{}, 171) + title
                + StringDecoder2.decode(new byte[]{}, 197) + adStyle + StringDecoder.decode(new byte[]{}, 72)
                + interactionType + StringDecoder.decode(new byte[]{}, 63) + actionType
                + StringDecoder2.decode(new byte[]{}, 233) + templateType
                + StringDecoder2.decode(new byte[]{}, 212) + appName
                + StringDecoder2.decode(new byte[]{}, 36) + description
                + StringDecoder.decode(new byte[]{}, 33) + iconUrl
                + StringDecoder2.decode(new byte[]{}, 107) + playerConfig
                + StringDecoder2.decode(new byte[]{}, 244)
                + version + StringDecoder2.decode(new byte[]{}, 211) + videoInfo
                + StringDecoder.decode(new byte[]{}, 220) + landingConfig
                + StringDecoder2.decode(new byte[]{}, 110)
                + startTime + StringDecoder2.decode(new byte[]{}, 35) + extra
                + StringDecoder.decode(new byte[]{}, 124) + retryCount
                + StringDecoder2.decode(new byte[]{}, 116)
                + duration
                + StringDecoder.decode(new byte[]{}, 148) + expireTime
                + StringDecoder.decode(new byte[]{}, 22) + frameRates
                + StringDecoder2.decode(new byte[]{}, 197) + orientation
                + StringDecoder2.decode(new byte[]{}, 85)
                + skipTime + StringDecoder2.decode(new byte[]{}, 190) + downloadInfo + '}';
    }

    public int getSlotId() {
        return slotId;
    }

    /**
     * True only when videoInfo exists and its count is exactly 1; a missing videoInfo means false.
     */
    public boolean isSkipEnabled() {
        return videoInfo != null && videoInfo.getCount() == 1;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public int getDuration() {
        return duration;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Returns the style config's click type, or 0 when no style config was parsed.
     */
    public int getStyleCount() {
        return getStyleConfig() != null ? getStyleConfig().getClickType() : 0;
    }

    /**
     * Returns the style config's frequency, or 0 when no style config was parsed.
     */
    public int getStyleDuration() {
        return getStyleConfig() != null ? getStyleConfig().getFrequency() : 0;
    }

    public String getAppName() {
        return appName;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getButtonText() {
        return buttonText;
    }

    /**
     * Checks actionType, which callers can change through setActionType after parsing.
     */
    public boolean isCustomAction() {
        return actionType == 20;
    }

    public boolean isAppType() {
        return interactionType == 8;
    }

    /**
     * Interaction types 2, 5, 6 and 12 count as link types. This includes both download types, so
     * for 5 or 6 this predicate and isDownloadType are both true.
     */
    public boolean isLinkType() {
        return interactionType == 2 || interactionType == 5 || interactionType == 6 || interactionType == 12;
    }

    /**
     * Types 5 and 6 only, a subset of isLinkType.
     */
    public boolean isDownloadType() {
        return interactionType == 5 || interactionType == 6;
    }

    public boolean isVideoAd() {
        return interactionType == 9;
    }

    /**
     * Type 11 also satisfies isWebType, so checks that test isCardType first will see card ads
     * separately from other web types.
     */
    public boolean isCardType() {
        return interactionType == 11;
    }

    /**
     * Types 1, 10 and 11; type 11 overlaps with isCardType.
     */
    public boolean isWebType() {
        return interactionType == 1 || interactionType == 10 || interactionType == 11;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public int getDeeplinkType() {
        return deeplinkType;
    }

    /**
     * Only the exact value 1 means autoplay; 0, a missing key or any other number mean false.
     */
    public boolean isAutoPlay() {
        return autoPlay == 1;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getRequestId() {
        return requestId;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public AdConfig getStyleConfig() {
        return styleConfig;
    }

    public int getShowType() {
        return showType;
    }

    public LandingConfig getLandingConfig() {
        return landingConfig;
    }

    public KeyValueItem getEndCardInfo() {
        return endCardInfo;
    }

    public String getPageType() {
        return pageType;
    }

    public AppInfo2 getPlayerConfig() {
        return playerConfig;
    }

    public int getVersion() {
        return version;
    }

    public AdItem getPopupInfo() {
        return popupInfo;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public BadgeInfo getRuleInfo() {
        return ruleInfo;
    }

    /**
     * Returns the live list, which may be null when the input had no sub-ad array.
     */
    public ArrayList<NodeInfo> getSubAds() {
        return subAds;
    }

    public ConfigInfo getExpInfo() {
        return expInfo;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getDescription() {
        return description;
    }

    public AdTrackingInfo getExposureInfo() {
        return exposureInfo;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public AdInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public ExtraInfo getExtra() {
        return extra;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    /**
     * May be null; see the frameRates field.
     */
    public int[] getFrameRates() {
        return frameRates;
    }

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    public String getAdId() {
        return adId;
    }

    /**
     * Returns materialType, the value read from the first integer key in the JSON constructor.
     */
    public int getAdType() {
        return materialType;
    }

    public int getAdStyle() {
        return adStyle;
    }

    /**
     * Returns the live list; it is non-null only for objects built from JSON.
     */
    public List<RankedItem> getComponents() {
        return components;
    }

    /**
     * Replaces the list wholesale; null is accepted and makes getSubAds return null.
     */
    public void setSubAds(ArrayList<NodeInfo> subAds) {
        this.subAds = subAds;
    }

    public WeightedTagInfo getReengageInfo() {
        return reengageInfo;
    }

    /**
     * Builds an empty record: retryCount is 3, extra is a fresh ExtraInfo, and every other field
     * holds its Java default, including null for components.
     */
    public AdData() {}
}
