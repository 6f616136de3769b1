package com.vivo.mobilead.nativead;

/** What the media asks for one native ad load: the position id and how many ads. */
public class NativeAdParams {
    private final String positionId;
    private final int adCount;

    private NativeAdParams(Builder b) {
        this.positionId = b.positionId;
        this.adCount = b.adCount;
    }

    public String getPositionId() { return positionId; }

    public int getAdCount() { return adCount; }

    public static class Builder {
        private final String positionId;
        private int adCount = 1;

        public Builder(String positionId) { this.positionId = positionId; }

        public Builder setAdCount(int count) { this.adCount = count; return this; }

        public NativeAdParams build() { return new NativeAdParams(this); }
    }
}
