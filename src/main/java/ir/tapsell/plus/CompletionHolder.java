package ir.tapsell.plus;

/**
 * Holds the task holder that a race of two tasks completes.
 */
public final class CompletionHolder {
    public final Object source;

    public CompletionHolder(Object source) {
        this.source = source;
    }
}
