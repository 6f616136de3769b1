/*
 * Maps a channel response object onto a ChannelResult holding the channel string, a tag and an
 * enabled flag, each read through JsonUtils. Only the tag is read with the opt variant, so it is
 * the one field treated as optional.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.DataResult;
import com.vivo.unionsdk.utils.JsonUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import org.json.JSONObject;

public final class ChannelDataParser extends DataParser {
    @Override
    public DataResult parseData(JSONObject jsonObject) {
        ChannelResult channelResult = new ChannelResult();
        channelResult.setChannel(JsonUtils.getString(jsonObject, StringDecoder2.decode(new byte[]{},  20)));
        channelResult.setTag(JsonUtils.optString(jsonObject, StringDecoder2.decode(new byte[]{},   227)));
        channelResult.setEnabled(JsonUtils.getBoolean(jsonObject, StringDecoder.decode(new byte[]{},  89)).booleanValue());
        return channelResult;
    }
}
