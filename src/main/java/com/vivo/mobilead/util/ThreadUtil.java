package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;

/** Posts work to the main thread. */
public class ThreadUtil {
    private static final ThreadUtil INSTANCE = new ThreadUtil();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ThreadUtil getInstance() {
        return INSTANCE;
    }

    public void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void cancel(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
