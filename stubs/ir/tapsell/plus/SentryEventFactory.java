// Stand-in for the Tapsell Plus SDK's builder of error reports.
package ir.tapsell.plus;

import android.app.Activity;

import java.util.HashMap;

public class SentryEventFactory {
    public HashMap<String, Object> createEvent(Activity activity, String message, EventLevel level) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("message", message);
        event.put("level", level);
        return event;
    }
}
