/*
 * Builds an integer bit mask describing an ad request's capabilities by ORing bits fixed in code
 * with bits gated by settings, screen orientation, placement and ad type. buildFlags and
 * getPlacementFlags both start from baseFlags. getPlacementFlags then sets bits 64 and 2048
 * unconditionally, where buildFlags tests the ad type and SplashAdChecker for them. The
 * allowed-type set is parsed from a setting once and cached in a static field.
 */
package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.ad.AdRequestInfo;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.intersitial3.Interstitial3Helper;
import com.qq.e.comm.plugin.splash.SplashAdChecker;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashSet;

public class AdTypeFlags {
    /**
     * Filled lazily on the first isAllowedType call and never refreshed. It stays partly filled or
     * empty if parsing fails, and it is not synchronized.
     */
    private static HashSet<Integer> enabledTypes;

    public static int buildFlags(AdRequestInfo requestInfo) {
        int flags = baseFlags(requestInfo.getPlacementId());
        // Setting with default 0. Only the value 1 forces bit 1 on, whatever the orientation.
        int overrideValue = GDTADManager.getInstance().getSM().getInteger(StringDecoder.decode(new byte[]{}, 72), 0);
        boolean overrideEnabled = overrideValue == 1;
        // Setting with default 1. Any other value keeps bit 1 clear even when the override above
        // is on.
        int switchValue = GDTADManager.getInstance().getSM().getInteger(StringDecoder2.decode(new byte[]{}, 148), 1);
        if (switchValue == 1) {
            // Example: override 0 with switch 1 sets bit 1 only when the orientation string
            // matches exactly, while override 1 with switch 1 always sets it.
            boolean orientationMatch = overrideEnabled || StringDecoder.decode(new byte[]{}, 205).equals(GDTADManager.getInstance().getDeviceStatus().getScreenOrientation());
            if (orientationMatch) {
                flags |= 1;
            }
        }
        if (requestInfo.hasExtraCapability()) {
            flags |= 2;
        }
        if (isAllowedType(requestInfo.getAdType())) {
            flags |= 64;
        }
        if (SplashAdChecker.isSupported(requestInfo)) {
            flags |= 2048;
        }
        return flags;
    }

    private static int baseFlags(String placement) {
        // 60 is bits 4, 8, 16 and 32 together (binary 111100).
        int flags = 60;
        if (isPlacementEnabled(placement)) {
            flags |= 128;
        }
        flags |= 512;
        flags |= 1024;
        if (Interstitial3Helper.isEnabled(placement)) {
            flags |= 4096;
        }
        // The result always contains 60 | 512 | 1024 | 8192 = 9788; only bits 128 and 4096 depend
        // on the placement.
        return flags | 8192;
    }

    private static boolean isAllowedType(int type) {
        if (enabledTypes == null) {
            enabledTypes = new HashSet<>();
            try {
                // The setting string is split on a separator from StringDecoder and each part is
                // parsed as an int. The catch sits outside the loop, so the first unparsable part
                // stops parsing and keeps only the parts before it.
                String[] parts = GDTADManager.getInstance().getSM().getString(StringDecoder2.decode(new byte[]{}, 236), StringDecoder.decode(new byte[]{}, 143)).split(StringDecoder.decode(new byte[]{}, 248));
                for (String s : parts) {
                    enabledTypes.add(Integer.parseInt(s));
                }
            } catch (Exception e) {
                Logger.logError(e.getMessage(), e);
            }
        }
        // Types listed in the setting are always allowed; any other type falls back to the built-in list
        if (!enabledTypes.isEmpty() && enabledTypes.contains(type)) {
            return true;
        }
        // Checked even when the setting parsed, so these six types pass in every case.
        return type == AdType.EXPRESS2.getValue() || type == AdType.NATIVEUNIFIEDAD.getValue() || type == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN.getValue() || type == AdType.INTERSTITIAL3_FULL.getValue() || type == AdType.REWARDVIDEOAD.getValue() || type == AdType.REWARDVIDEOAD2.getValue();
    }

    public static int getPlacementFlags(String placement) {
        int flags = baseFlags(placement);
        // Unlike buildFlags, bit 1 here depends only on orientation, with no settings switch or
        // override.
        if (StringDecoder2.decode(new byte[]{}, 151).equals(GDTADManager.getInstance().getDeviceStatus().getScreenOrientation())) {
            flags |= 1;
        }
        flags |= 64;
        return flags | 2048;
    }

    private static boolean isPlacementEnabled(String placement) {
        // Per-placement integer setting with default 1, so a placement with no value gets bit 128.
        return GDTADManager.getInstance().getSM().getIntegerForPlacement(StringDecoder.decode(new byte[]{}, 151), placement, 1) == 1;
    }
}
