package ir.tapsell.plus;

import java.util.concurrent.ExecutorService;

/**
 * An executor service that work is submitted to.
 */
public final class ExecutorWrapper {
    public final ExecutorService service;

    public ExecutorWrapper(ExecutorService service) {
        this.service = service;
    }
}
