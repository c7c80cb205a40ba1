package ir.tapsell.plus;

/**
 * Throw helpers that the ad SDK's and Play services' code calls.
 */
public final class StateChecks {
    public static void failNull(String message) {
        throw new NullPointerException(message);
    }

    /** Throws IllegalStateException, where a state cannot be. */
    public static void fail() {
        throw new IllegalStateException();
    }
}
