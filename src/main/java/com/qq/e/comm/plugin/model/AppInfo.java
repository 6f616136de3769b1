package com.qq.e.comm.plugin.model;

/**
 * The app that an app ad promotes, as parsed from the ad's JSON.
 */
public class AppInfo {
    private String packageName;
    private String appName;
    private String iconUrl;
    private String apkMd5;
    private long apkSize;
    private long downloadCount;
    private int score;
    private double rating;
    private int status;
    private AppChannelInfo channelInfo;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setApkMd5(String apkMd5) {
        this.apkMd5 = apkMd5;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public void setDownloadCount(long downloadCount) {
        this.downloadCount = downloadCount;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setChannelInfo(AppChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public String getPackageName() {
        return packageName;
    }
}
