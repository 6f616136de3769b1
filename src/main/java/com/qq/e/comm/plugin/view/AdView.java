package com.qq.e.comm.plugin.view;

/**
 * The plug-in's ad view; Result is how showing an ad in it ended.
 */
public class AdView {
    public enum Result {
        SHOWN, NOT_READY, EXPIRED, SHOW_FAILED
    }
}
