// Stands in for the device channel service's v1-signature channel reader.
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

public class V1ChannelReader {
    public static ChannalInfo readChannel(File apk, String packageName) {
        return ChannelReaderUtil.readChannel(apk, packageName);
    }
}
