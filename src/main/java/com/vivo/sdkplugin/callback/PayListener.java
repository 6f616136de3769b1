package com.vivo.sdkplugin.callback;

// Answer code of a command sent with SdkManager.sendCommandWithPayListener.
public interface PayListener {
    void onResult(int code);
}
