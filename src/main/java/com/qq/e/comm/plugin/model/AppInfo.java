package com.qq.e.comm.plugin.model;

public class AppInfo {
}
