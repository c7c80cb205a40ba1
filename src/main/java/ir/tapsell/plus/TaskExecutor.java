package ir.tapsell.plus;

import java.util.concurrent.Executor;

/**
 * An executor the minifier merged from several libraries' lambdas; the kind the files use (3) runs
 * each command on the thread that hands it over.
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
