package com.qq.e.comm.plugin.ad;

/**
 * The plug-in's ad formats, each with the numeric type sent in requests and reports.
 */
public enum AdType {
    SPLASH(1),
    AD(2),
    UNIFIEDPORTRAIT(3),
    UNKNOWN_PORTRAIT(4),
    FALLBACK_PORTRAIT(5),
    REAWARDVIDEO(6),
    INTERSTITIALAD(7),
    EXPRESS2(8),
    NATIVEUNIFIEDAD(9),
    UNIFIED_INTERSTITIAL(10),
    UNIFIED_INTERSTITIAL_FULLSCREEN(11),
    INTERSTITIAL3_FULL(12),
    REWARDVIDEOAD(13),
    REWARDVIDEOAD2(14);

    private final int value;

    AdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getCode() {
        return value;
    }
}
