/*
 * Prints debug text through LogPrinter under a decoded tag, only while debugEnabled is set.
 */
package com.vivo.mobilead.util.common;

import app.strings.StringDecoder2;
import logger.output.LogPrinter;

public final class DebugLog {

    private static boolean debugEnabled = false;

    public static void logDebug(Object info) {
        if (!debugEnabled) {
            return;
        }
        // A null message becomes a decoded placeholder, so toString cannot throw.
        if (info == null) {
            info = StringDecoder2.decode(new byte[]{}, 94);
        }
        String msg = info.toString();
        LogPrinter.print(StringDecoder2.decode(new byte[]{}, 182), msg);

    }

}
