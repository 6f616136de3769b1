package com.qq.ads.comm.plugin.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP compression of the plug-in's payloads; null when the bytes can't be (de)compressed.
 */
public class CompressUtil {

    public static byte[] compress(byte[] raw) {
        if (raw == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gz = new GZIPOutputStream(bos);
            gz.write(raw);
            gz.close();
            return bos.toByteArray();
        } catch (IOException e) {
            Logger.logError("compress", e);
            return null;
        }
    }

    public static byte[] decompress(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            GZIPInputStream gz = new GZIPInputStream(new ByteArrayInputStream(data));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = gz.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
            gz.close();
            return bos.toByteArray();
        } catch (IOException e) {
            Logger.logError("decompress", e);
            return null;
        }
    }
}
