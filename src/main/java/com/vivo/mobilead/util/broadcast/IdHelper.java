/*
 * Builds random identifiers from UUIDs and writes them into an ad's click URL when its style
 * config asks for one, first through two flags and then through a fallback on the first rule.
 */
package com.vivo.mobilead.util.broadcast;

import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.RuleItem;

import app.strings.StringDecoder;

import java.util.List;
import java.util.UUID;

/**
 * identifier creator
 */

public class IdHelper {

    public static String generateId() {
        // Every occurrence of the decoded substring is removed from the UUID text, so the result
        // differs from the standard UUID string form.
        return UUID.randomUUID().toString().replace(StringDecoder.decode(new byte[]{20}, 57), "");
    }

    public static void fillIds(AdData data) {
        if (data == null || data.getStyleConfig() == null) {
            return;
        }
        AdConfig config = data.getStyleConfig();

        int sloganType = config.getSlideThreshold();
        int iconType = config.getWinFlag();
        //创建新的id
        if (sloganType != 0 || iconType != 0) {
            data.setClickUrl(generateId());
        }
        // Fallback used only when the click URL is still empty: a first rule of type 11 or higher
        // gets a new id, while type 10 leaves the URL empty.
        if (TextUtils.isEmpty(data.getClickUrl())) {
            List<RuleItem> rules = data.getStyleConfig().getRules();
            if (rules != null && rules.size() > 0) {
                RuleItem configRule = rules.get(0);
                if (configRule != null && configRule.getType() > 10) {
                    data.setClickUrl(generateId());
                }
            }
        }
    }
}
