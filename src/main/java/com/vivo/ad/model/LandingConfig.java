package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The landing/app part of an ad ("lp" data): the advertised app (name, package, version, developer, size,
 * download URL, score) and how its page is shown. Built by AdData with the ad's style.
 */
public class LandingConfig implements Serializable {
    private final int adStyle;
    private final String appName;
    private final String packageName;
    private final String title;
    private final String versionName;
    private final String developer;
    private final String downloadUrl;
    private final String downloadCountText;
    private final String descText;
    private final String reportValue;
    private final long size;
    private final float score;
    private final int downloadMode;
    private final int backgroundMode;

    public LandingConfig(JSONObject json, int adStyle) {
        this.adStyle = adStyle;
        appName = JsonParserUtil.getString("appName", json);
        packageName = JsonParserUtil.getString("appPackage", json);
        title = JsonParserUtil.getString("title", json, appName);
        versionName = JsonParserUtil.getString("versionName", json);
        developer = JsonParserUtil.getString("developer", json);
        downloadUrl = JsonParserUtil.getString("downloadUrl", json);
        downloadCountText = JsonParserUtil.getString("downloadCount", json);
        descText = JsonParserUtil.getString("description", json);
        reportValue = JsonParserUtil.getString("thirdStParam", json, "");
        size = JsonParserUtil.getLong("size", json);
        score = JsonParserUtil.getFloat("score", json);
        downloadMode = JsonParserUtil.getInt("downloadMode", json);
        backgroundMode = JsonParserUtil.getInt("backgroundMode", json, 1);
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDownloadCountText() {
        return downloadCountText;
    }

    public String getDescText() {
        return descText;
    }

    /** Report text passed on with the ad's tracking parameters. */
    public String getReportValue() {
        return reportValue;
    }

    /** App size in bytes. */
    public long getSize() {
        return size;
    }

    /** App size in KB, as the download cache compares it. */
    public long getFileSize() {
        return size / 1024L;
    }

    public float getScore() {
        return score;
    }

    public float getRating() {
        return score;
    }

    /** 1: the app downloads directly from the ad instead of opening its page. */
    public int getDownloadMode() {
        return downloadMode;
    }

    /** 0: no blurred background behind the ad. */
    public int getBackgroundMode() {
        return backgroundMode;
    }

    @Override
    public String toString() {
        return "LandingConfig{app=" + appName + ", pkg=" + packageName + ", version=" + versionName
                + ", size=" + size + ", style=" + adStyle + '}';
    }
}
