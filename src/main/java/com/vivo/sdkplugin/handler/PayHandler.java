package com.vivo.sdkplugin.handler;

// One step of the verify chain.
public interface PayHandler {
    void handle(PayRequest request);
}
