/*
 * Runs submitted Runnables on one shared thread pool sized from the processor count. getInstance
 * lazily creates the manager, whose constructor builds the pool into the static executor field,
 * and execute hands each task straight to that pool. The pool, its bounded queue and its thread
 * factory are static, so every instance shares them. A task that arrives when all threads are busy
 * and the queue is full goes to RejectedTaskHandler, which logs it and does not run it.
 */
package app.report.core;

import app.util.LogUtil;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorManager {

    public static ExecutorManager instance;

    public static ExecutorManager getInstance() {
        if (instance == null) {
            instance = new ExecutorManager();
        }
        return instance;
    }

    /**
     * Example on a 4-processor device: core size 4, max size 8, queue capacity 4, so 8 tasks can
     * run and 4 can wait, and the 13th concurrent task is rejected.
     */
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    public static final int corePoolSize = cpuCount;
    public static final int maxPoolSize = corePoolSize * 2;

    public static ExecutorService executor;
    /**
     * The queue's capacity equals the core size, and because it is bounded, the pool starts
     * threads beyond the core count only once the queue is full.
     */
    public static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(corePoolSize);
    public static final ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public Thread newThread(final Runnable r) {
            // Each pool thread gets the decoded prefix plus a counter that starts at 1, so thread
            // names stay distinct.
            return new Thread(r, StringDecoder.decode(new byte[]{ }, 112) + this.threadCount.getAndIncrement());
        }
    };

    public ExecutorManager() {
        createExecutor();
    }

    public final void createExecutor() {
        // Threads above the core count end after 60 idle seconds, and each call replaces the
        // static executor field.
        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 60, TimeUnit.SECONDS, workQueue, threadFactory, new RejectedTaskHandler()) {
            @Override
            public void execute(Runnable command) {
                super.execute(command);
            }
        };
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Logs rejected tasks instead of throwing.
     */
    public static class RejectedTaskHandler implements RejectedExecutionHandler {
        public RejectedTaskHandler() {
        }

        @Override
        public void rejectedExecution(Runnable task, ThreadPoolExecutor executor) {
            LogUtil.debugInfo(StringDecoder.decode(new byte[]{ }, 213), StringDecoder2.decode(new byte[]{ }, 232));
        }
    }

}
