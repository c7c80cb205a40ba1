package ir.tapsell.plus;

import java.util.concurrent.Executor;

/**
 * An executor handed out as a component instance: runs each task on the executor it wraps.
 */
public final class QueuedExecutor implements Executor {
    public final Executor delegate;

    public QueuedExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
