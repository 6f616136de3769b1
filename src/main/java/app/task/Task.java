package app.task;

/** A unit of background work: run() calls execute(). */
public abstract class Task implements Runnable {
    public abstract void execute();

    @Override
    public final void run() {
        execute();
    }
}
