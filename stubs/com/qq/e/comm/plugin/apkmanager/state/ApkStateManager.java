package com.qq.e.comm.plugin.apkmanager.state;

public class ApkStateManager {
}
