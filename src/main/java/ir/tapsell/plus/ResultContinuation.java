package ir.tapsell.plus;

/**
 * A step that runs on a task's result and answers the next task (Play services'
 * SuccessContinuation, without its type parameters).
 */
public interface ResultContinuation {
    Object then(Object result);
}
