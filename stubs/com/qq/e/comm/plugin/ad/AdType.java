// Stand-in for the GDT ad SDK core's AdType (the network's SDK core is not part of this project): the ad formats with their codes.
package com.qq.e.comm.plugin.ad;

public enum AdType {
    SPLASH(1), AD(2), UNIFIEDPORTRAIT(3), UNKNOWN_PORTRAIT(4), FALLBACK_PORTRAIT(5), REAWARDVIDEO(6),
    INTERSTITIALAD(7), EXPRESS2(8), NATIVEUNIFIEDAD(9), UNIFIED_INTERSTITIAL(10),
    UNIFIED_INTERSTITIAL_FULLSCREEN(11), INTERSTITIAL3_FULL(12), REWARDVIDEOAD(13), REWARDVIDEOAD2(14);

    private final int code;

    AdType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getValue() {
        return code;
    }
}
