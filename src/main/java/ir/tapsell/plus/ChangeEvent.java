package ir.tapsell.plus;

/**
 * A deferred value that has become available.
 */
public interface ChangeEvent {
    Object get();
}
