package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.net.DataCallback;
import com.vivo.unionsdk.net.DataResult;
import com.vivo.unionsdk.net.LoadError;

// Turns the channel check answer into ChannelCallback states: 0 valid, 1 refused (offline mode), -1 not reached.
public class ChannelDataCallback implements DataCallback {
    private final ChannelInfoManager.ChannelCallback callback;

    public ChannelDataCallback(ChannelInfoManager.ChannelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDataLoadFailed(LoadError error) {
        callback.onResult(-1, null);
    }

    @Override
    public void onDataLoadSucceeded(DataResult result) {
        ChannelResult channel = (ChannelResult) result;
        callback.onResult(channel.isEnabled() ? 0 : 1, channel.getChannel());
    }
}
