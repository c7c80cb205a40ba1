package ir.tapsell.plus;

import java.util.concurrent.Executor;

/**
 * An executor that runs each command on the thread that hands it over, whatever its kind (the
 * files use kind 3).
 */
public final class TaskExecutor implements Executor {
    public final byte kind;

    public TaskExecutor(byte kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
