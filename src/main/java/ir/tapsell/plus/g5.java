package ir.tapsell.plus;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's event log: z records an event with its parameters, u writes what a screen recorded to
 * the log when it stops.
 */
public final class g5 {
    private static final List<String> events = new ArrayList<>();

    public static synchronized void z(String event, String params) {
        events.add(event + " " + params);
    }

    public static synchronized void u(Activity activity) {
        for (String event : events) Log.i("g5", activity.getClass().getSimpleName() + ": " + event);
        events.clear();
    }
}
