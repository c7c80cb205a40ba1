package ir.tapsell.plus;

/**
 * Told when a deferred value becomes available.
 */
public interface Observer {
    void onChange(ChangeEvent changeEvent);
}
