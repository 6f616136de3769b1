/*
 * Routes Runnables to one of four executors: a four-thread pool, a two-thread pool, the
 * main-thread Handler, or a Handler on a dedicated background HandlerThread. Each executor lives
 * in a nested holder class whose static initialiser runs on first use, so the background thread
 * starts only when a background method is first called. Main-thread checks compare
 * Looper.getMainLooper() with Looper.myLooper().
 */
package com.vivo.mobilead.util.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.strings.StringDecoder2;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    public static void runOnPool(Runnable run) {
        Pool.getPool().execute(run);
    }

    /**
     * Sends work to the pool only when the caller is on the main thread; on any other thread it
     * runs inline and synchronously.
     */
    public static void runOnPoolIfNotMain(Runnable run) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runOnPool(run);
        } else {
            run.run();
        }
    }

    public static void runOnSinglePool(Runnable run) {
        SinglePool.getPool().execute(run);
    }

    public static void runOnMainThread(Runnable run) {
        // Runs inline when already on the main thread, so the task finishes before this returns;
        // otherwise it is queued.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            run.run();
        } else {
            MainHandlerHolder.getMainHandler().post(run);
        }
    }

    public static void cancelMainTask(Runnable run) {
        MainHandlerHolder.getMainHandler().removeCallbacks(run);
    }

    public static void postMainDelayed(Runnable run, long delayMillis) {
        MainHandlerHolder.getMainHandler().postDelayed(run, delayMillis);
    }

    public static void postBackgroundDelayed(Runnable run, long delayMillis) {
        // Clears every pending callback and message on the background handler first, so only the
        // newest delayed task stays queued and an earlier one is dropped.
        BackgroundHandlerHolder.getBackgroundHandler().removeCallbacksAndMessages(null);
        BackgroundHandlerHolder.getBackgroundHandler().postDelayed(run, delayMillis);
    }

    public static void cancelBackgroundTasks() {
        BackgroundHandlerHolder.getBackgroundHandler().removeCallbacksAndMessages(null);
    }

    public static void cancelMainCallbacks(Runnable run) {
        MainHandlerHolder.getMainHandler().removeCallbacks(run);
    }

    public static class BackgroundHandlerHolder {

        private static final HandlerThread backgroundThread =
                new HandlerThread(StringDecoder2.decode(new byte[]{}, 76));
        private static Handler backgroundHandler;

        static {
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }

        public static Handler getBackgroundHandler() {
            return backgroundHandler;
        }
    }

    public static class MainHandlerHolder {
        private static final Handler mainHandler = new Handler(Looper.getMainLooper());

        public static Handler getMainHandler() {
            return mainHandler;
        }
    }

    public static class Pool {
        /**
         * Core and max sizes are both 4 and the deque is unbounded, so extra tasks wait in the
         * queue rather than adding threads.
         */
        private static final ThreadPoolExecutor pool = new ThreadPoolExecutor(4, 4, 15L,
                TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(),
                new NamedThreadFactory(
                        StringDecoder2.decode(new byte[]{}, 83)));

        public static ThreadPoolExecutor getPool() {
            return pool;
        }
    }

    public static class SinglePool {
        private static final ThreadPoolExecutor pool =
                new ThreadPoolExecutor(2, 2, 15L, TimeUnit.SECONDS,
                        new LinkedBlockingDeque<Runnable>(), new NamedThreadFactory(
                        StringDecoder2.decode(new byte[]{}, 237)));

        public static ThreadPoolExecutor getPool() {
            return pool;
        }
    }
}
