/*
 * Runs tasks on one shared looper thread that the static initializer starts and binds a Handler
 * to, so every static method works once the class is loaded; a task goes through that handler
 * unless the caller is already on its thread with no delay.
 */
package com.vivo.ic.dm.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii11Ii1_2;

public class HandlerUtil {
    private static HandlerThread thread = new PriorityHandlerThread(ii11Ii1_2.ii1I1111(new byte[]{}, 127));
    private static Handler handler;

    public static void postWhat(int what, Runnable r) {
        // Drops any pending message with the same what first, so at most one task per code waits
        // in the queue.
        handler.removeMessages(what);
        Message m = Message.obtain(handler, r);
        m.what = what;
        m.sendToTarget();
    }

    public static void post(Runnable r) {
        postWithPriority(r, 5);
    }

    public static void postWithPriority(Runnable r, int priority) {
        postDelayedWithPriority(r, 0L, priority);
    }

    public static void postDelayedWithPriority(Runnable r, long delayMillis, int priority) {
        // Java priority is set on the shared thread itself, so it also affects tasks already
        // queued; post passes 5.
        thread.setPriority(priority);
        // Already on the handler thread with no delay: run directly.
        if (delayMillis <= 0 && thread.getThreadId() == Process.myTid()) {
            r.run();
        } else {
            handler.postDelayed(r, delayMillis);
        }

    }

    public static void cancel(Runnable r) {
        handler.removeCallbacks(r);
    }

    static {
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public interface Callback2 {
        void onResult(Object result);
    }
}
