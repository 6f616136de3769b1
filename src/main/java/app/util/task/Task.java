package app.util.task;

/** A unit of background work, run by TaskExecutor. */
public abstract class Task implements Runnable {
}
