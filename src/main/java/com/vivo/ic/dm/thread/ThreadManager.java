/*
 * Lazily created singleton offering two ways to run work: a pool whose threads come from a
 * PriorityThread factory, and named serial queues, each an IdleQuitHandler on its own
 * PriorityHandlerThread. A named queue is created on the first post under that name and is removed
 * by its handler after idling, which quits its looper; the next post under that name builds a new
 * thread. getHandler and removeHandler share the instance lock, so creating and removing a name
 * never interleave.
 */
package com.vivo.ic.dm.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.vivo.ic.VLog;

import i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii11Ii1_2;
import i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii1I1111_2;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadManager {
    public static final int PRIORITY_NORMAL = 1;
    public static final int PRIORITY_HIGH = 2;
    private static final int CORE_POOL_SIZE = 4;
    private static final int MAX_POOL_SIZE = Integer.MAX_VALUE;
    private static final int KEEP_ALIVE_SECONDS = 10;
    private static ThreadManager instance;
    private static final ThreadFactory threadFactory;
    private final ConcurrentHashMap<String, IdleQuitHandler> handlers = new ConcurrentHashMap();
    private final ExecutorService executor;
    private static final String tag;

    private ThreadManager() {
        SynchronousQueue<Runnable> q = new SynchronousQueue();
        // With a SynchronousQueue no task waits in a queue: below 4 threads each task gets a new
        // thread, and after that an idle thread takes it or another one is created.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE,
                MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, q, threadFactory);
        // Core threads also expire after 10 idle seconds, so an unused pool shrinks to zero
        // threads.
        executor.allowCoreThreadTimeOut(true);
        this.executor = executor;
    }

    public static synchronized ThreadManager getInstance() {
        if (instance == null) {
            instance = new ThreadManager();
        }

        return instance;
    }

    public ExecutorService getExecutor() {
        return this.executor;
    }

    private synchronized Handler getHandler(String name) {
        IdleQuitHandler handler = this.handlers.get(name);
        if (handler == null) {
            VLog.d(ii1I1111_2.ii1I1111(new byte[]{}, 127), ii1I1111_2.ii1I1111(new byte[]{}, 58) + name);
            HandlerThread handlerThread = new PriorityHandlerThread(name);
            handlerThread.start();
            // getLooper blocks until the new thread has prepared its looper.
            handler = new IdleQuitHandler(name, handlerThread.getLooper());
            this.handlers.put(name, handler);
        }

        return handler;
    }

    public synchronized void removeHandler(String name) {
        String e = ii1I1111_2.ii1I1111(new byte[]{}, 94) + name;
        VLog.d(ii1I1111_2.ii1I1111(new byte[]{}, 206), e);
        IdleQuitHandler handler = this.handlers.remove(name);
        if (handler != null && handler.getLooper() != null) {
            Looper looper = handler.getLooper();
            // Looper.quit discards any messages still pending on that thread.
            looper.quit();
        }

    }

    public void post(Runnable runnable, String handlerName) {
        Handler handler = this.getHandler(handlerName);
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, String handlerName, long delayMillis) {
        Handler handler = this.getHandler(handlerName);
        handler.postDelayed(runnable, delayMillis);
    }

    public void postMessage(Runnable runnable, String handlerName, int what) {
        Handler handler = this.getHandler(handlerName);
        // Replaces rather than adds: a second postMessage with what 3 discards the first one if it
        // has not run yet.
        handler.removeMessages(what);
        Message msg = Message.obtain(handler, runnable);
        msg.what = what;
        msg.sendToTarget();
    }

    public void postMessageDelayed(Runnable runnable, String handlerName, int what, long delayMillis) {
        Handler handler = this.getHandler(handlerName);
        handler.removeMessages(what);
        Message msg = Message.obtain(handler, runnable);
        msg.what = what;
        handler.sendMessageDelayed(msg, delayMillis);
    }

    public void execute(Runnable command) {
        this.executor.execute(command);
    }

    static {
        threadFactory = new ThreadFactory() {
            // Starts at 1 and is shared by all pool threads, so thread names carry increasing
            // numbers that are not reused.
            private final AtomicInteger counter = new AtomicInteger(PRIORITY_NORMAL);

            @Override
            public Thread newThread(Runnable r) {
                return new PriorityThread(r,
                        ii11Ii1_2.ii1I1111(new byte[]{}, 210) + this.counter.getAndIncrement());
            }
        };
        tag = ii11Ii1_2.ii1I1111(new byte[]{}, 170);
    }
}
