// Stand-in for the Tapsell Plus SDK's logger.
package ir.tapsell.plus;

import android.util.Log;

public class AdLogger {
    /** The SDK's debug mode; off in the stand-in. */
    public static boolean debugMode;

    public static String getTag(String name) {
        return name;
    }

    public static void log(int priority, String tag, String message, Throwable error) {
        Log.println(priority, tag, error == null ? String.valueOf(message) : message + "\n" + Log.getStackTraceString(error));
    }

    public static void logError(String tag, String message) {
        log(Log.ERROR, getTag(tag), message, null);
    }

    public static StringBuilder startMessage(String start) {
        return new StringBuilder(start);
    }

    public static void appendAndLog(int priority, StringBuilder start, String end, Throwable error) {
        log(priority, getTag(""), start.append(end).toString(), error);
    }
}
