// Stand-in for the GDT ad SDK's GlobalSetting (the network's SDK core is not part of this project):
// the media's privacy choices; agreement is off until the media sets it.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private static volatile boolean agreePrivacyStrategy;
    private static final Boolean agreeReadAndroidId = null;
    private static final Boolean agreeReadDeviceId = null;

    public static void setAgreePrivacyStrategy(boolean agree) {
        agreePrivacyStrategy = agree;
    }

    public static boolean isAgreePrivacyStrategy() {
        return agreePrivacyStrategy;
    }

    public static Boolean getAgreeReadAndroidId() {
        return agreeReadAndroidId;
    }

    public static Boolean getAgreeReadDeviceId() {
        return agreeReadDeviceId;
    }
}
