/*
 * Runs a task at once on the main looper's thread; from any other thread it posts the task through
 * HandlerUtils.
 */
package app.util;

import android.os.Looper;

public class MainThreadRunner {
    public static void runOnMainThread(Runnable runnable) {
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        if (isMainThread) {
            runnable.run();
        } else {
            HandlerUtils.post(runnable);
        }
    }
}
