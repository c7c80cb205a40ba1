package ir.tapsell.plus;

import android.os.IBinder;

/**
 * The base of Play services' proxies to a remote service's binder (package-private there): the
 * binder, the interface descriptor it is called under, and the kind of proxy.
 */
public class BinderProxyBase {
    public final IBinder remote;
    public final String descriptor;
    public final byte kind;

    public BinderProxyBase(IBinder remote, String descriptor, byte kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }
}
