/*
 * Static wrappers that each forward to the shared Logger at priority 3, the value of
 * android.util.Log.DEBUG. Only debugWithThrowable passes a throwable.
 */
package app.util;

import app.util.log.Logger;

public final class LogUtil {
    public static void debugWithThrowable(String tag, String message, Throwable throwable) {
        Logger.getInstance().println(3, tag, message, throwable);
    }

    public static void debugInfo(String tag, String message) {
        Logger.getInstance().println(3, tag, message, null);
    }

    public static void debugMessage(String tag, String message) {
        Logger.getInstance().println(3, tag, message, null);
    }

    public static void debugTrace(String tag, String message) {
        Logger.getInstance().println(3, tag, message, null);
    }
}
