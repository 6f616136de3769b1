/*
 * Reads ad settings from the SDK managers: getConfig looks up a fixed key for a module through
 * StringUtil2, and isIdInConfigList reads a placement-level string of delimited integer ids,
 * parses it into a set and tests whether the given id is among them.
 */
package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.managers.GDTADManager;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashSet;
import java.util.Set;

public class ConfigUtil {
    private static final String TAG = StringDecoder2.decode(new byte[]{}, 213);

    public static String getConfig(String module, String defaultVal) {
        return StringUtil2.getValue(module, StringDecoder.decode(new byte[]{}, 19), defaultVal);
    }

    public static boolean isIdInConfigList(String placement, int id) {
        String placementIds = GDTADManager.getInstance().getSM().getStringForPlacement(StringDecoder.decode(new byte[]{}, 1), placement, StringDecoder2.decode(new byte[]{}, 157));
        String[] placementIdArray = placementIds.split(StringDecoder2.decode(new byte[]{}, 26));
        Set<Integer> placementIdSet = new HashSet<>();
        // Parsing stops at the first token that is not an integer, so ids already parsed still
        // count and later ones are ignored; the error is only logged.
        try {
            for (String aPlacementId : placementIdArray) {
                placementIdSet.add(Integer.parseInt(aPlacementId));
            }
        } catch (Exception exc) {
            Logger.log(TAG, exc.getMessage());
        }
        return placementIdSet.contains(id);
    }
}
