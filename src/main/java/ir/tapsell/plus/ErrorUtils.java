package ir.tapsell.plus;

/**
 * Shared throws.
 */
public final class ErrorUtils {
    /** A state that must not occur, with its message. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
