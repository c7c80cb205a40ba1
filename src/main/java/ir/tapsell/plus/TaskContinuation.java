package ir.tapsell.plus;

/**
 * A step run when a task completes; what it returns stands for the task's outcome (Play services'
 * Continuation, under the name SettingsCache implements).
 */
public interface TaskContinuation {
    Object handleTaskResult(Task task);
}
