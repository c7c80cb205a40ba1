package ir.tapsell.plus;

/**
 * Throw helpers the minifier moved out of their callers.
 */
public final class StateChecks {
    public static void failNull(String message) {
        throw new NullPointerException(message);
    }
}
