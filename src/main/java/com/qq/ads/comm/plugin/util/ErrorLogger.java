package com.qq.ads.comm.plugin.util;

public class ErrorLogger {
}
