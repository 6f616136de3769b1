// Stand-in for the GDT SDK core's LoadAdParams: the login details an app passes with an ad load.
package com.qq.e.comm.constants;

public class LoadAdParams {
    private String loginAppId;
    private String loginType;
    private String loginOpenid;
    private String extraInfo;

    public LoadAdParams(String loginAppId, String loginType, String loginOpenid, String extraInfo) {
        this.loginAppId = loginAppId;
        this.loginType = loginType;
        this.loginOpenid = loginOpenid;
        this.extraInfo = extraInfo;
    }

    public String getLoginAppId() {
        return loginAppId;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getLoginOpenid() {
        return loginOpenid;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
