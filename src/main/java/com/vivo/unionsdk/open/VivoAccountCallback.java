package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String openId, String authToken, String name);

    void onVivoAccountLogout(int code);

    void onVivoAccountLoginCancel();
}
