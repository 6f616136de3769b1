package com.vivo.mobilead.unified.base;

/** What the media asks for one ad load: the position id and its display options. */
public class AdParams {
    private final String positionId;
    private final int fetchTimeout;
    private final int refreshIntervalSeconds;
    private final int splashOrientation;

    private AdParams(Builder b) {
        this.positionId = b.positionId;
        this.fetchTimeout = b.fetchTimeout;
        this.refreshIntervalSeconds = b.refreshIntervalSeconds;
        this.splashOrientation = b.splashOrientation;
    }

    public String getPositionId() { return positionId; }

    public int getFetchTimeout() { return fetchTimeout; }

    public int getRefreshIntervalSeconds() { return refreshIntervalSeconds; }

    /** 1 portrait, 2 landscape. */
    public int getSplashOrientation() { return splashOrientation; }

    public static class Builder {
        private final String positionId;
        private int fetchTimeout = 5000;
        private int refreshIntervalSeconds;
        private int splashOrientation = 1;

        public Builder(String positionId) { this.positionId = positionId; }

        public Builder setFetchTimeout(int millis) { this.fetchTimeout = millis; return this; }

        public Builder setRefreshIntervalSeconds(int seconds) { this.refreshIntervalSeconds = seconds; return this; }

        public Builder setSplashOrientation(int orientation) { this.splashOrientation = orientation; return this; }

        public AdParams build() { return new AdParams(this); }
    }
}
