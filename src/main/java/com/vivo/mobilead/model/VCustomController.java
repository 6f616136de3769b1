package com.vivo.mobilead.model;

/** The media's choices about which device data the SDK may read; all allowed by default. */
public abstract class VCustomController {
    public boolean isCanUseLocation() { return true; }

    public boolean isCanUsePhoneState() { return true; }

    public boolean isCanUseWifiState() { return true; }

    public boolean isCanUseImsi() { return true; }

    public boolean isCanUseApplist() { return true; }
}
