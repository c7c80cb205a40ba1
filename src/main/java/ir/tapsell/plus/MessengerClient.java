package ir.tapsell.plus;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

/**
 * The client of Google Play services' messaging service, one per process. Play services is not on
 * these devices, so every message fails.
 */
public final class MessengerClient {
    private static MessengerClient instance;

    public int nextRequestId;

    private MessengerClient() {
    }

    public static synchronized MessengerClient getInstance(Context context) {
        if (instance == null) {
            instance = new MessengerClient();
        }
        return instance;
    }

    public Task send(OutgoingMessage message) {
        return Tasks.forException(new IOException("Google Play services is missing"));
    }
}
