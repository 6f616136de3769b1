package com.qq.e.comm.plugin.apkmanager.install;

public class AppInstallChecker {
}
