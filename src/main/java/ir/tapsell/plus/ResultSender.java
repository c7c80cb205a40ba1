package ir.tapsell.plus;

/**
 * Outlines the minifier made of code that several files share.
 */
public final class ResultSender {
    /** The prefix followed by the value. */
    public static String appendValue(int value, String prefix) {
        return prefix + value;
    }
}
