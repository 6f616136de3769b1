package com.vivo.unionsdk;

import java.util.zip.CRC32;

// Request signing: a checksum of the signed text.
public class Wave {
    private static boolean ready;

    public static void init() {
        ready = true;
    }

    public static long waveStringNet(String text) {
        CRC32 crc = new CRC32();
        crc.update((text == null ? "" : text).getBytes());
        return crc.getValue();
    }
}
