package com.vivo.ad.model;

/**
 * Extra values of one click report: the ad position and how far the ad had been shrunk (minify duration and
 * percentage). HttpUtil.replacePlaceholders puts its five params into a monitor URL.
 */
public class AdInfo2 {
    private final String positionId;
    private double minifyDuration = -999;
    private double minifyPercentage = -999;

    public AdInfo2(String positionId) {
        this.positionId = positionId;
    }

    public void setMinifyDuration(double minifyDuration) {
        this.minifyDuration = minifyDuration;
    }

    public void setMinifyPercentage(double minifyPercentage) {
        this.minifyPercentage = minifyPercentage;
    }

    public String getFirstParam() {
        return positionId == null ? "" : positionId;
    }

    public double getSecondParam() {
        return minifyDuration;
    }

    public double getThirdParam() {
        return minifyPercentage;
    }

    /** Shrink time in whole milliseconds. */
    public long getFourthParam() {
        return minifyDuration < 0 ? -999 : Math.round(minifyDuration * 1000);
    }

    /** Shrink percentage as a whole number. */
    public int getFifthParam() {
        return minifyPercentage < 0 ? -999 : (int) Math.round(minifyPercentage * 100);
    }
}
