package ir.tapsell.plus;

/**
 * Fails with the message followed by the value.
 */
public final class ValueFailure {
    /** Throws IllegalStateException with the message followed by the value. */
    public static void fail(Object value, String message) {
        throw new IllegalStateException(message + value);
    }
}
