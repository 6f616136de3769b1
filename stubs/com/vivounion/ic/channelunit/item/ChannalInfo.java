// Stands in for the device channel service's result type: the channel read from the app's APK.
package com.vivounion.ic.channelunit.item;

public class ChannalInfo {
    public Exception mException;
    private String channel;

    public ChannalInfo(String channel, Exception exception) {
        this.channel = channel;
        this.mException = exception;
    }

    public boolean isRight() {
        return mException == null && channel != null && channel.length() > 0;
    }

    public String getChannel() {
        return channel;
    }
}
