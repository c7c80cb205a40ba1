package ir.tapsell.plus;

/**
 * A check that fails (an outline that Play services' code calls where a state cannot be).
 */
public final class StateChecks {
    /** Throws IllegalStateException. */
    public static void fail() {
        throw new IllegalStateException();
    }
}
