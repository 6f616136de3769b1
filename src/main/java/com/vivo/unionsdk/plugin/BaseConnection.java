package com.vivo.unionsdk.plugin;

import android.content.Context;

// A link to the login/pay service; reports its state through ConnectionCallback.onStatus (0 = ready).
public abstract class BaseConnection {
    protected Context context;
    protected String pluginPackage;
    protected int pluginType;
    protected int registerMode;
    protected ConnectionCallback callback;

    public BaseConnection(Context context, String pluginPackage, int pluginType, ConnectionCallback callback) {
        this.context = context.getApplicationContext();
        this.pluginPackage = pluginPackage;
        this.pluginType = pluginType;
        this.callback = callback;
    }

    public abstract void start();

    public void connect() {
        start();
    }

    public interface ConnectionCallback {
        void onStatus(int status);
    }
}
