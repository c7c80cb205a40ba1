package ir.tapsell.plus;

/**
 * Throws for a value a library does not know; the message is the prefix and the value.
 */
public final class InsetsListener {
    private InsetsListener() {
    }

    public static void fail(Object value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }
}
