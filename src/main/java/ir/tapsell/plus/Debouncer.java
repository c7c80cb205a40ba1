/*
 * Holds the parts of a debouncer: an interval in milliseconds, a Handler on the main looper and a
 * map of pending actions; the shown code only builds them and logs the interval.
 */
package ir.tapsell.plus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public class Debouncer<T> {
    public long intervalMillis;
    public final Handler handler;
    public final HashMap pendingActions;

    public Debouncer() {
        // Default of 200 ms, logged at debug level.
        this.intervalMillis = 200;
        String message = "debouncer interval: " + this.intervalMillis;
        AdLogger.log(Log.DEBUG, AdLogger.getTag("Debouncer"), message, null);
        handler = new Handler(Looper.getMainLooper());
        pendingActions = new HashMap<>();
    }

    public Debouncer(long intervalMillis) {
        // The argument replaces this 200 without any range check, so zero or negative intervals
        // are stored as given.
        this.intervalMillis = 200;
        String message = MessageFormatter.concat(intervalMillis, "Create debouncer with interval: ");
        AdLogger.log(Log.WARN, AdLogger.getTag("Debouncer"), message, null);
        this.intervalMillis = intervalMillis;
        handler = new Handler(Looper.getMainLooper());
        pendingActions = new HashMap<>();
    }
}
