/*
 * The Binder side of IResultReceiver, which lets a ResultReceiver get results across processes.
 * onTransact dispatches incoming transactions. A receive call is unmarshalled and passed through
 * send to the wrapped receiver.
 */
package ir.tapsell.plus;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;
import android.support.v4.os.IResultReceiver;

public final class ResultReceiverStub extends Binder implements IResultReceiver {
    public static final int TRANSACTION_RECEIVE = 0;
    public final ResultReceiver resultReceiver;

    public ResultReceiverStub(ResultReceiver resultReceiver) {
        this.resultReceiver = resultReceiver;
        // attachInterface registers this object under the descriptor, so a caller in the same
        // process gets it directly instead of a proxy.
        attachInterface(this, IResultReceiver.DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final void send(int resultCode, Bundle resultData) {
        this.resultReceiver.send(resultCode, resultData);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = IResultReceiver.DESCRIPTOR;
        // For call codes, enforceInterface checks the interface token the caller wrote at the head
        // of the parcel.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) data.enforceInterface(descriptor);
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString(descriptor);
            return true;
        } else if (code != 1) return super.onTransact(code, data, reply, flags);
        else {
            // The int is read before the Bundle, and the writer must use the same order.
            // readTypedObject reads a presence flag first, so a null Bundle arrives as null.
            send(data.readInt(), data.readTypedObject(Bundle.CREATOR));
            return true;
        }
    }
}
