package ir.tapsell.plus;

/**
 * A listener queued on a task (package-private in play-services-tasks): told when the task
 * completes.
 */
public interface TaskCallback {
    void onComplete(Task task);
}
