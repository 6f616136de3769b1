package com.qq.e.comm.plugin.splash;

public class SplashAdChecker {
}
