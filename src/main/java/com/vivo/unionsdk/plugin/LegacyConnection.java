package com.vivo.unionsdk.plugin;

import android.content.Context;

import com.vivo.unionsdk.utils.Logger;

// Used when the service app is absent or too old for the bound service: reports failure (3), so the SDK falls back to its web pages.
public class LegacyConnection extends BaseConnection {
    public LegacyConnection(Context context, String pluginPackage, int pluginType, ConnectionCallback callback) {
        super(context, pluginPackage, pluginType, callback);
    }

    @Override
    public void start() {
        Logger.i("LegacyConnection", "no service app to bind");
        if (callback != null) {
            callback.onStatus(3);
        }
    }
}
