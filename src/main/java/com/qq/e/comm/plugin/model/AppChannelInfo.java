// Stand-in for the GDT ad SDK core's AppChannelInfo (the network's SDK core is not part of this project): the app's market facts.
package com.qq.e.comm.plugin.model;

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
