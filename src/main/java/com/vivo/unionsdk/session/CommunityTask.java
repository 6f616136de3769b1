package com.vivo.unionsdk.session;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpIndirectCommand;
import com.vivo.unionsdk.open.VivoCommunityCallback;

// Opens the service's community page.
public class CommunityTask implements Runnable {
    private final SdkManager manager;
    private final VivoCommunityCallback callback;

    public CommunityTask(SdkManager manager, VivoCommunityCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (SdkManager.checkServiceReadyNotify(manager)) {
            SdkManager.setCommunityCallback(manager, callback);
            CommandClient.getInstance().sendCommandToServer(SdkManager.getAppContext(manager).getPackageName(), new JumpIndirectCommand());
        } else if (callback != null) {
            callback.onCommunityResult(false, "", "");
        }
    }
}
