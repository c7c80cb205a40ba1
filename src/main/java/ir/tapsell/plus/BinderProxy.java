/*
 * Concrete RemoteService over a binder that adds nothing to BinderProxyBase and passes all three
 * constructor arguments straight through.
 */
package ir.tapsell.plus;

import android.os.IBinder;

public final class BinderProxy extends BinderProxyBase implements RemoteService {
    public BinderProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
