package ir.tapsell.plus;

import android.content.Context;
import android.content.Intent;

/**
 * Sends Firebase Messaging's intents to the app's own receivers.
 */
public final class LocalBroadcaster {
    private final Context context;

    public LocalBroadcaster(Context context) {
        this.context = context;
    }

    public void sendBroadcast(Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
