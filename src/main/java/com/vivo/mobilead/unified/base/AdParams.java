package com.vivo.mobilead.unified.base;

/** What the media asks for one ad load: the position id and its display options. */
public class AdParams {
    private final String positionId;
    private final int fetchTimeout;
    private final int refreshIntervalSeconds;
    private final int splashOrientation;
    private final int nativeExpressWidth;

    private AdParams(Builder b) {
        this.positionId = b.positionId;
        this.fetchTimeout = b.fetchTimeout;
        this.refreshIntervalSeconds = b.refreshIntervalSeconds;
        this.splashOrientation = b.splashOrientation;
        this.nativeExpressWidth = b.nativeExpressWidth;
    }

    public String getPositionId() { return positionId; }

    public int getFetchTimeout() { return fetchTimeout; }

    public int getRefreshIntervalSeconds() { return refreshIntervalSeconds; }

    /** 1 portrait, 2 landscape. */
    public int getSplashOrientation() { return splashOrientation; }

    /** Width in dp of a native express ad; -1 when the media sets none. */
    public int getNativeExpressWidth() { return nativeExpressWidth; }

    public static class Builder {
        private final String positionId;
        private int fetchTimeout = 5000;
        private int refreshIntervalSeconds;
        private int splashOrientation = 1;
        private int nativeExpressWidth = -1;

        public Builder(String positionId) { this.positionId = positionId; }

        public Builder setFetchTimeout(int millis) { this.fetchTimeout = millis; return this; }

        public Builder setRefreshIntervalSeconds(int seconds) { this.refreshIntervalSeconds = seconds; return this; }

        public Builder setSplashOrientation(int orientation) { this.splashOrientation = orientation; return this; }

        public Builder setNativeExpressWidth(int dp) { this.nativeExpressWidth = dp; return this; }

        public AdParams build() { return new AdParams(this); }
    }
}
