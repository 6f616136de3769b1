package com.vivo.unionsdk.open;

// Account events; SdkManager.dispatchAccountCallbacks passes the login as (user name, openId, authToken).
public interface VivoAccountCallback {
    void onVivoAccountLogin(String name, String openId, String authToken);

    void onVivoAccountLogout(int code);

    void onVivoAccountLoginCancel();
}
