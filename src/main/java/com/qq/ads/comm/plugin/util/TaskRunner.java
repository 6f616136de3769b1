package com.qq.ads.comm.plugin.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the plug-in's tasks: on the main thread (now or after a delay) or on its worker pool.
 */
public class TaskRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void execute(Runnable task) {
        ThreadPools.cachedPoolRef.execute(task);
    }
}
