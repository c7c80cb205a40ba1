package ir.tapsell.plus;

import java.util.Locale;

/**
 * Formats a log message with its arguments, in the US locale.
 */
public final class LogMessages {
    private LogMessages() {
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
