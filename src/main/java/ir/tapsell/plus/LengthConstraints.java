package ir.tapsell.plus;

/**
 * The read limits' error helpers, as the length checks call them.
 */
public final class LengthConstraints {
    /** Fails with the formatted message of a limit that was passed. */
    public static void limitError(String format, Object... args) {
        throw new IllegalStateException(String.format(format, args));
    }

    /** Names the setting a limit comes from. */
    public static String describeSource(String method) {
        return "`StreamReadConstraints." + method + "()`";
    }
}
