package app.task;

import java.util.concurrent.Executor;

import app.report.core.ExecutorManager;

/** Gives the app's shared pool (ExecutorManager) as an Executor. */
public final class TaskExecutor {
    public static Executor getExecutor() {
        final ExecutorManager manager = ExecutorManager.getInstance();
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                manager.execute(command);
            }
        };
    }
}
