package com.vivo.unionsdk.open;

public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean isCertified, int ageRange);

    void onGetRealNameInfoFailed();
}
