package com.vivo.unionsdk;

import android.content.Context;

import com.vivo.unionsdk.utils.AppUtils;

// Description of this client app sent to the service.
public class ClientStore {
    private static ClientStore instance;
    private final Context context;

    private ClientStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ClientStore getInstance(Context context) {
        if (instance == null) {
            instance = new ClientStore(context);
        }
        return instance;
    }

    public String getInfo() {
        return AppUtils.getAppInfo(context);
    }
}
