package com.vivo.unionsdk.session;

import android.app.Activity;

import com.vivo.sdkplugin.core.PluginInfo;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;

// Signing with account params: opens the service's signing page.
public class AccountInfoTask implements Runnable {
    private final SdkManager manager;
    private final PluginInfo info;
    private final Activity activity;

    public AccountInfoTask(SdkManager manager, PluginInfo info, String key, String packageName, String iconUrl, String versionCode, Activity activity) {
        this.manager = manager;
        this.info = info;
        this.activity = activity;
    }

    @Override
    public void run() {
        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), new JumpCommand(activity, 49, info.toParamMap()));
    }
}
