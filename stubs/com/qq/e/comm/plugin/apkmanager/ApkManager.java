package com.qq.e.comm.plugin.apkmanager;

public class ApkManager {
}
