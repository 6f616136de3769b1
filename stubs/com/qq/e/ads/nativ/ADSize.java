// Stand-in for the GDT SDK core's ADSize: an ad's width and height in dp (-1 full width, -2 auto height).
package com.qq.e.ads.nativ;

public class ADSize {
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
