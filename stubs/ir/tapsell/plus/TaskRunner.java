// Stand-in for the Tapsell Plus SDK's poster of result tasks to the main thread.
package ir.tapsell.plus;

import android.os.Handler;
import android.os.Looper;

public class TaskRunner {
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
