package com.vivo.mobilead.util;

import java.io.Closeable;

public class IoUtils {
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void closeAll(Closeable[] all) {
        if (all != null) {
            for (Closeable c : all) {
                closeQuietly(c);
            }
        }
    }
}
