package com.vivo.unionsdk.account;

import android.content.Context;

import com.vivo.unionsdk.plugin.BaseConnection;

// A connection whose account lives in this process: always ready.
public class LocalAccountInfo extends BaseConnection {
    public LocalAccountInfo(Context context, String pluginPackage, int pluginType, ConnectionCallback callback) {
        super(context, pluginPackage, pluginType, callback);
    }

    @Override
    public void start() {
        if (callback != null) {
            callback.onStatus(0);
        }
    }
}
