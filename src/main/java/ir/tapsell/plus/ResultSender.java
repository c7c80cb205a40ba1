package ir.tapsell.plus;

/**
 * String-building outlines that several library classes share.
 */
public final class ResultSender {
    private ResultSender() {
    }

    public static String appendValue(int value, String prefix) {
        return prefix + value;
    }
}
