package ir.tapsell.plus;

import android.content.Context;

/**
 * Play services' cloud messaging API client, by the context it runs in.
 */
public final class MessagingApi {
    public final Context context;

    public MessagingApi(Context context) {
        this.context = context;
    }
}
