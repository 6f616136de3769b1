package com.vivo.mobilead.util;

import com.vivo.mobilead.util.thread.NamedThreadFactory;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** The SDK's shared background pool for requests and loads (loads may wait on requests: unbounded). */
public class TaskExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new NamedThreadFactory("vivo-ad-task"));

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static <T> Future<T> submit(Callable<T> callable) {
        return EXECUTOR.submit(callable);
    }
}
