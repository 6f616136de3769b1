package com.qq.e.comm.plugin.model;

/**
 * The app-market details of a promoted app: name, version, update time, developer, privacy and permission pages.
 */
public class AppChannelInfo {
    private String appName;
    private String versionName;
    private long updateTime;
    private String developer;
    private String privacyUrl;
    private String permissionsUrl;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
    }
}
