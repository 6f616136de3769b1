/*
 * Selects the configured rule whose manufacturer list names the device's Build.MANUFACTURER, uses
 * its bit flags to switch features on, and builds an intent from its URI template and candidate
 * packages. The rule is loaded lazily by the first flag check and cached in matchedRule.
 * buildMarketIntent reads the rule only after isFlagEnabled has confirmed it is non-null. While no
 * rule matches, each flag check reloads the config.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.encoding.Constants;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketIntentUtil {
    /**
     * Set only when a rule matches and never cleared, so once a rule is cached, later config
     * changes are not read.
     */
    private static volatile ManufacturerRule matchedRule;

    /**
     * 15 is 1|2|4|8, the four low flag bits.
     */
    public static long getAllFlags() {
        return 15;
    }

    private static Intent resolveActivityIntent(Context context, Intent intent) {
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
            return null;
        }
        return intent;
    }

    /**
     * True when flag is positive and shares a bit with the rule's flags: rule flags 5 with flag 4
     * gives 5&4=4, true; with flag 8 it gives 0, false.
     */
    private static boolean matchesFlag(long flag) {
        if (flag > 0) {
            if (matchedRule == null) {
                loadMatchedRule();
            }
            if (matchedRule != null && (matchedRule.flags & flag) > 0) {
                return true;
            }
        }
        return false;
    }

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, 31);
    public static boolean isFlag4Set() {
        return matchesFlag(4);
    }

    public static boolean isFlag8Set() {
        return matchesFlag(8);
    }

    /**
     * Returns null for empty data, a disabled flag, a null package list, or when no listed package
     * resolves the intent; otherwise the first package that resolves wins.
     */
    public static Intent buildMarketIntent(Context context, String data, long flag) {
        String[] packages;
        String template;
        if (TextUtils.isEmpty(data) || !isFlagEnabled(flag)) {
            return null;
        }
        packages = matchedRule.packages;
        template = matchedRule.uriTemplate;
        Logger.log(StringDecoder.decode(new byte[]{}, 118), StringDecoder.decode(new byte[]{}, 50), new Object[]{packages, template});
        if (packages == null) {
            return null;
        }
        for (String pkg : packages) {
            if (!TextUtils.isEmpty(pkg)) {
                if (!TextUtils.isEmpty(template)) {
                    // String.format puts data into the rule's template to form the URI; empty
                    // packages and an empty template are skipped.
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 70), Uri.parse(String.format(template, data)));
                    intent.setPackage(pkg);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // With MATCH_DEFAULT_ONLY a package lacking a default-category activity for
                    // this intent gives null, so the loop moves on to the next package.
                    Intent result = resolveActivityIntent(context, intent);
                    if (result != null) {
                        return result;
                    }
                }
            }
        }
        return null;
    }
    public static boolean isFlagEnabled(long flag) {
        if (flag > 0) {
            if (matchedRule == null) {
                loadMatchedRule();
            }
            // The rule's flags act as a bit mask
            if (matchedRule != null && (matchedRule.flags & flag) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Prefers the remote config string and falls back to the bundled Base64 rule list when it is
     * empty. Rules are scanned in array order, and the first whose manufacturer entries include
     * one equal to Build.MANUFACTURER, ignoring case, is cached, ending the scan.
     */
    private static void loadMatchedRule() {
        String configStr = GDTADManager.getInstance().getSM().getString(StringDecoder.decode(new byte[]{}, 92));
        if (TextUtils.isEmpty(configStr)) {
            // Fall back to the bundled Base64-encoded rule list
            byte[] localBytes = Base64.decode(StringDecoder.decode(new byte[]{}, 52), Base64.DEFAULT);
            if (localBytes != null) {
                configStr = new String(localBytes, Constants.CHARSET);
            }
        }
        try {
            JSONArray rules = new JSONArray(configStr);
            int size = rules.length();
            int i = 0;
            while (i < size) {
                JSONObject jsonObject = rules.optJSONObject(i);
                if (jsonObject != null) {
                    ManufacturerRule rule = new ManufacturerRule();
                    rule.manufacturers = jsonObject.optString(StringDecoder2.decode(new byte[]{}, 51));
                    String packages = jsonObject.optString(StringDecoder2.decode(new byte[]{}, 7));
                    if (packages != null) {
                        rule.packages = packages.split(StringDecoder2.decode(new byte[]{}, 135));
                    }
                    // When the rule has no template key, a fixed default template is used.
                    rule.uriTemplate = jsonObject.optString(StringDecoder.decode(new byte[]{}, 129), StringDecoder2.decode(new byte[]{}, 227));
                    // optLong gives 0 when the key is missing, and a rule with 0 flags enables no
                    // flag.
                    rule.flags = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 80));
                    if (!TextUtils.isEmpty(rule.manufacturers)) {
                        String[] m = rule.manufacturers.split(StringDecoder.decode(new byte[]{}, 208));
                        if (m.length > 0) {
                            int length = m.length;
                            int i2 = 0;
                            while (i2 < length) {
                                String manufacturer = m[i2];
                                if (TextUtils.isEmpty(manufacturer) || !manufacturer.equalsIgnoreCase(Build.MANUFACTURER)) {
                                    i2++;
                                } else {
                                    matchedRule = rule;
                                    return;
                                }
                            }
                        }
                    }
                }
                i++;
            }
        } catch (JSONException e) {
            Logger.log(LOG_TAG, e.getMessage());
        }
    }

    /**
     * One parsed JSON rule; the private constructor limits creation to this class, where
     * loadMatchedRule fills the fields.
     */
    public static class ManufacturerRule {
        public String manufacturers;
        public String[] packages;
        public String uriTemplate;
        public long flags;

        private ManufacturerRule() {
        }
    }
}
