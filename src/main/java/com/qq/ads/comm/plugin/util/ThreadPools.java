/*
 * Holds three process-wide executors created at class load: an unbounded cached pool, a
 * single-thread executor and a single-thread scheduler. Each names its threads through its own
 * ThreadFactory. The cached and scheduled pools are exposed through public aliases of private
 * fields.
 */
package com.qq.ads.comm.plugin.util;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public class ThreadPools {
    private static final ExecutorService cachedPool = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            // Every thread of a pool gets the same fixed name, so names do not distinguish threads
            // within one pool.
            return new Thread(r, StringDecoder2.decode(new byte[]{}, 152));
        }
    });
    public static final ExecutorService cachedPoolRef = cachedPool;
    public static final ExecutorService singleThreadPool = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, StringDecoder.decode(new byte[]{}, 74));
        }
    });
    private static final ScheduledExecutorService scheduledPool = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, StringDecoder.decode(new byte[]{}, 0xf4));
        }
    });
    public static final ScheduledExecutorService scheduledPoolRef = scheduledPool;
}
