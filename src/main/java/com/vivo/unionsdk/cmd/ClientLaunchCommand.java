package com.vivo.unionsdk.cmd;

// Tells the service that the game started.
public class ClientLaunchCommand extends BaseCommand {
    public ClientLaunchCommand() {
        super(10002);
    }

    public void setParams(String channelInfo, int versionCode) {
        addParam("channelInfo", channelInfo);
        addParam("versionCode", String.valueOf(versionCode));
    }
}
