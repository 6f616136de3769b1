package com.vivo.sdkplugin.handler;

// One request passed along the verify chain.
public interface PayRequest {
    void proceed();
}
