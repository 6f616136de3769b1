package com.vivo.unionsdk.cmd;

// Sends the channel info to the service.
public class SendChannelInfoCommand extends BaseCommand {
    public SendChannelInfoCommand() {
        super(10014);
    }

    public void setParams(String channelInfo) {
        addParam("channelInfo", channelInfo);
    }
}
