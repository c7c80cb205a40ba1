package ir.tapsell.plus;

/**
 * Holds a task's completion source.
 */
public final class TaskHolder {
    public final Object task;

    public TaskHolder(Object task) {
        this.task = task;
    }
}
