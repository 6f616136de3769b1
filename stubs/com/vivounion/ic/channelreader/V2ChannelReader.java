// Stands in for the device channel service's v2-signing-block channel reader (no block parsing: same META-INF entry).
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

public class V2ChannelReader {
    public static ChannalInfo readChannl(File apk, String packageName) {
        return ChannelReaderUtil.readChannel(apk, packageName);
    }
}
