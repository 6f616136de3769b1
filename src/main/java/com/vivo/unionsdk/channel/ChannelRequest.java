/*
 * Sends a channel lookup carrying two caller-supplied values to a fixed endpoint.
 * ChannelDataParser turns the reply into a ChannelResult, which is delivered through a
 * ChannelDataCallback wrapping the given ChannelCallback.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.net.HttpRequester;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;

public class ChannelRequest {
    public static void request(String primary, String secondary, ChannelInfoManager.ChannelCallback callback) {
        HashMap map = new HashMap();
        map.put(StringDecoder2.decode(new byte[]{}, 232), secondary);
        map.put(StringDecoder2.decode(new byte[]{}, 222), primary);
        ChannelDataCallback dataCallback = new ChannelDataCallback(callback);
        ChannelDataParser parser = new ChannelDataParser();
        HttpRequester.request(StringDecoder.decode(new byte[]{}, 132), map, dataCallback, parser);
    }
}
