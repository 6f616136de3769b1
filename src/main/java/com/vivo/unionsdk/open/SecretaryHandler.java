package com.vivo.unionsdk.open;

public interface SecretaryHandler {
    void onSecretaryEnable(boolean enabled, int reason);

    void onMessageCountChanged(int count);
}
