package ir.tapsell.plus;

/**
 * The throws that several files share.
 */
public final class Failures {
    /** An operation this type does not support. */
    public static void unsupportedOperation() {
        throw new UnsupportedOperationException();
    }

    /** A state the caller cannot go on from. */
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
