package app.util.task;

import app.report.core.ExecutorManager;

/** Runs tasks on the app's shared pool (ExecutorManager). */
public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        ExecutorManager.getInstance().execute(task);
    }
}
