package ir.tapsell.plus;

import java.util.concurrent.Executor;

/**
 * Wraps one of Firebase's shared executors as a component instance.
 */
public final class ExecutorHandle {
    public final Executor executor;

    public ExecutorHandle(Executor executor) {
        this.executor = executor;
    }
}
