package ir.tapsell.plus;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * One class for several libraries' private helpers: Firebase Messaging's
 * hand-over of a message to the app's messaging service (dispatch) and its broadcast of a new
 * token to the app (sendBroadcast), Firebase Installations' lock across processes (getInstance,
 * release), and AndroidX media's binder to a browser service.
 */
public class LocalBroadcaster {
    private final Context context;
    /** The screen a downloaded picture is shown on (DeferredTask kind 6). */
    public Object activity;

    public LocalBroadcaster(Context context) {
        this.context = context;
    }

    /**
     * Binds to the app's messaging service to hand it the message intent; Firebase Messaging stays
     * a stand-in here, with no such binding, so the task fails.
     */
    public static Task dispatch(Context context, Intent intent, boolean foreground) {
        return Tasks.forException(new UnsupportedOperationException("no binding to the messaging service"));
    }

    /** The installation data's lock across processes: none is taken here, so null. */
    public static LocalBroadcaster getInstance(Context context) {
        return null;
    }

    /** Releases the lock. */
    public void release() {
    }

    /** Sends the intent to the app's own receivers. */
    public void sendBroadcast(Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
