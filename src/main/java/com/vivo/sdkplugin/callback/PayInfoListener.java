package com.vivo.sdkplugin.callback;

import com.vivo.unionsdk.open.VivoPayInfo;

// The order the service built for a command sent with SdkManager.sendCommandWithListener.
public interface PayInfoListener {
    void onPayInfo(VivoPayInfo payInfo);
}
