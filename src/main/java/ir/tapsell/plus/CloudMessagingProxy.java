package ir.tapsell.plus;

import android.os.IBinder;

/**
 * The proxy of Play services' cloud messaging service: its remote binder.
 */
public final class CloudMessagingProxy {
    public final IBinder remote;

    public CloudMessagingProxy(IBinder remote) {
        this.remote = remote;
    }
}
