/*
 * Prefixes tags and logs warnings only when they are enabled.
 */
package ir.tapsell.plus;

import android.util.Log;

/**
 * The transport runtime's log: tags start with "TRuntime.".
 */
public final class Logger {
    private Logger() {
    }

    public static String createTag(String tag) {
        return "TRuntime." + tag;
    }

    public static void warn(String tag, String format, Object arg) {
        String fullTag = createTag(tag);
        // This check runs first, on the prefixed tag, so a suppressed warning never pays for
        // String.format.
        if (Log.isLoggable(fullTag, Log.WARN)) {
            Log.w(fullTag, String.format(format, arg));
        }
    }
}
