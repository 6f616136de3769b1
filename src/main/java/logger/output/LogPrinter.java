package logger.output;

import android.util.Log;

public final class LogPrinter {
    public static void print(String tag, String msg) {
        Log.d(tag, msg);
    }
}
