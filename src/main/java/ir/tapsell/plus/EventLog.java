package ir.tapsell.plus;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's event log: logEvent records an event with its parameters, flush writes what a screen recorded to
 * the log when it stops.
 */
public final class EventLog {
    private static final List<String> events = new ArrayList<>();

    public static synchronized void logEvent(String event, String params) {
        events.add(event + " " + params);
    }

    public static synchronized void flush(Activity activity) {
        for (String event : events) Log.i("EventLog", activity.getClass().getSimpleName() + ": " + event);
        events.clear();
    }
}
