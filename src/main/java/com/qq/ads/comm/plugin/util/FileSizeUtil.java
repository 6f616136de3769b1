package com.qq.ads.comm.plugin.util;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.Locale;

public class FileSizeUtil {

    public static String formatSize(long size) {
        return size > 1048576 ? formatMegabytes(size) : formatKilobytes(size);
    }

    public static String formatKilobytes(long size) {
        return String.format(Locale.ENGLISH, StringDecoder2.decode(new byte[]{}, 151), Float.valueOf(((float) size) / 1024.0f));
    }

    public static String formatMegabytes(long size) {
        return String.format(Locale.ENGLISH, StringDecoder.decode(new byte[]{}, 45), Float.valueOf(((float) size) / 1048576.0f));
    }
}
