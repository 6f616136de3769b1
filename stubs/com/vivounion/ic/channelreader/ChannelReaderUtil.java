// Stands in for the device channel service's APK reader: a channel file in the APK's META-INF, if the APK has one.
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReaderUtil {
    static final String ENTRY = "META-INF/channel";

    // 1 = channel in a v1 (jar) entry, 0 = none found.
    public static int getMode(File apk, String packageName) {
        try (ZipFile zip = new ZipFile(apk)) {
            return zip.getEntry(ENTRY) != null ? 1 : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public static ChannalInfo readChannel(File apk, String packageName) {
        try (ZipFile zip = new ZipFile(apk)) {
            ZipEntry entry = zip.getEntry(ENTRY);
            if (entry == null) {
                return new ChannalInfo(null, null);
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(zip.getInputStream(entry), "UTF-8"))) {
                String line = reader.readLine();
                return new ChannalInfo(line == null ? null : line.trim(), null);
            }
        } catch (Exception e) {
            return new ChannalInfo(null, e);
        }
    }
}
