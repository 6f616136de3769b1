package com.vivo.mobilead.report.core;

/** Where the ad on screen was opened from; sent with its reports. */
public class ReportContext {
    public static int scene;
}
