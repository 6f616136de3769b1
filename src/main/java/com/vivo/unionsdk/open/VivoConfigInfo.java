package com.vivo.unionsdk.open;

// Options given to VivoUnionSDK.initSdk.
public class VivoConfigInfo {
    private boolean passPrivacy = true;
    private int appType = -1;
    private String processName;
    private boolean selfCheck = false;

    public boolean isPassPrivacy() { return passPrivacy; }
    public void setPassPrivacy(boolean passPrivacy) { this.passPrivacy = passPrivacy; }
    public int getAppType() { return appType; }
    public void setAppType(int appType) { this.appType = appType; }
    public String getProcessName() { return processName; }
    public void setProcessName(String processName) { this.processName = processName; }
    public boolean isSelfCheck() { return selfCheck; }
    public void setSelfCheck(boolean selfCheck) { this.selfCheck = selfCheck; }
}
