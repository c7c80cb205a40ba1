package ir.tapsell.plus;

/**
 * Throws for a required value that is missing; the message names it ("Null processName").
 */
public final class ProcessLogger {
    private ProcessLogger() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void error(String message) {
        throw new NullPointerException(message);
    }
}
