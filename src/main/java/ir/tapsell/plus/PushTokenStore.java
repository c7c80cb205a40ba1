package ir.tapsell.plus;

import android.content.Context;

/**
 * Firebase Messaging's store of push tokens, in its own preferences.
 */
public final class PushTokenStore {
    public final Object prefs;

    public PushTokenStore(Context context) {
        this.prefs = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }
}
