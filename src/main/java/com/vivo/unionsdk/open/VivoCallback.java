package com.vivo.unionsdk.open;

public interface VivoCallback {
    void onCallbackResult(String key, String code, String data);
}
