package com.vivo.mobilead.model;

/**
 * The ad server's addresses. They are hidden in this build, so every request takes the
 * request code's own failure path.
 */
public class RequestUrls {
    public static String adListUrl = "";
    public static String singleAdUrl = "";

    /** Event types of the ad's tracking links. */
    public static class AdModel {
        public static final int VIDEO_START = 1;
        public static final int VIDEO_PLAYING = 2;
        public static final int VIDEO_COMPLETE = 3;
        public static final int CLICK = 4;
    }
}
