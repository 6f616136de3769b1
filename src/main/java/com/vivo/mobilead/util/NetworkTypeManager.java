package com.vivo.mobilead.util;

public class NetworkTypeManager {
    private static final NetworkTypeManager INSTANCE = new NetworkTypeManager();

    public static NetworkTypeManager getInstance() {
        return INSTANCE;
    }

    /** The connection type sent with an ad request of the given ad type. */
    public String getNetworkType(int adType) {
        return String.valueOf(DeviceManager.getInstance().getNetworkType());
    }
}
