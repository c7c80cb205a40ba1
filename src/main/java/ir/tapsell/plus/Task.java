package ir.tapsell.plus;

/**
 * Play services' own Task implementation (package-private in play-services-tasks), under the name
 * TaskCompletionDispatcher and TaskQueue use: the state and the setters they reach besides the
 * public Task's members.
 */
public abstract class Task extends com.google.android.gms.tasks.Task {
    /** Set once the task is cancelled. */
    public volatile boolean canceled;

    /** Whether the task completed with a result. */
    public abstract boolean hasResult();

    /** Completes the task with this result. */
    public abstract void setResult(Object result);

    /** Completes the task with this exception. */
    public abstract void setException(Exception exception);

    /** Cancels the task. */
    public abstract void cancel();
}
