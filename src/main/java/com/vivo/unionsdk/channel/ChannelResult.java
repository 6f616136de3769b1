package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.net.DataResult;

// The server's check of a channel string.
public class ChannelResult extends DataResult {
    private String channel;
    private String tag;
    private boolean enabled;

    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
