// Stands in for the device channel service's network lookup: this device has no channel service, so it answers no channel.
package com.vivounion.ic.channelreader;

import android.content.Context;

import com.vivo.unionsdk.open.ChannelInfoCallback;

public class NetChannelReader {
    public static void getChannelInfo(Context context, String packageName, ChannelInfoCallback callback) {
        callback.onReadResult("");
    }
}
