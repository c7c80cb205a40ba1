// Stand-in for the Tapsell Plus SDK's poster of work to the main thread.
package ir.tapsell.plus;

import android.os.Handler;
import android.os.Looper;

public class EventBus {
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
