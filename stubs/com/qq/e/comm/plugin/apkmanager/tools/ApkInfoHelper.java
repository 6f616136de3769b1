package com.qq.e.comm.plugin.apkmanager.tools;

public class ApkInfoHelper {
}
