package com.vivo.unionsdk.service.callback;

import com.vivo.unionsdk.plugin.BaseConnection;

// Connection result as AuthManager receives it: the connection's status is its result code.
public interface ConnectionCallback extends BaseConnection.ConnectionCallback {
    void onConnectResult(int resultCode);

    @Override
    default void onStatus(int status) {
        onConnectResult(status);
    }
}
