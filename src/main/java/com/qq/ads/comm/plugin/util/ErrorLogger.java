package com.qq.ads.comm.plugin.util;

/**
 * Logs an error message of the plug-in.
 */
public class ErrorLogger {
    public static void log(String msg) {
        Logger.error(msg);
    }
}
