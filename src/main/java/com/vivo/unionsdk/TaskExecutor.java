package com.vivo.unionsdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Background thread pool of the SDK client.
public class TaskExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        POOL.execute(task);
    }
}
