package com.vivo.unionsdk.cmd;

import android.content.Context;

// App type of another client package; this process knows only its own (SdkManager), so others are unknown (-1).
public class CommandServer {
    private static CommandServer instance;

    public static synchronized CommandServer getInstance(Context context) {
        if (instance == null) {
            instance = new CommandServer();
        }
        return instance;
    }

    public int getAppType(String packageName) {
        return -1;
    }
}
