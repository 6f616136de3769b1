package com.qq.e.comm.plugin.intersitial3;

public class Interstitial3Helper {
}
