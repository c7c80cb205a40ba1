package ir.tapsell.plus;

import java.util.concurrent.Executor;

/**
 * The executor Play services' messaging continuations run on: the calling thread.
 */
public final class ExecutorPool {
    public static final Executor shared = Runnable::run;

    private ExecutorPool() {
    }
}
