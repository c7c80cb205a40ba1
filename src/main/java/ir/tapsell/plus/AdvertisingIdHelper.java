/*
 * Fetches the device's advertising ID and limit-ad-tracking flag from the Google Play services
 * identifier service over a raw Binder connection. getAdvertisingIdInfo binds with an
 * AdvertisingIdConnection and blocks until onServiceConnected hands over the IBinder through that
 * connection's one-slot queue. It then makes two transactions on the binder and unbinds in a
 * finally block. It refuses to run on the main thread because the wait in take() blocks.
 */
package ir.tapsell.plus;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.LinkedBlockingQueue;

public abstract class AdvertisingIdHelper {
    public static AdvertisingIdInfo getAdvertisingIdInfo(Context context) throws PackageManager.NameNotFoundException, RemoteException, InterruptedException {
        // Service connection callbacks arrive on the main thread, so waiting for one there in
        // take() would never finish.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // ErrorReporter.throwIllegalState reports the misuse; if it returns, the caller gets
            // null.
            ErrorReporter.throwIllegalState("Cannot be called from the main thread");
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        // throws NameNotFoundException when com.android.vending is not installed
        packageManager.getPackageInfo("com.android.vending", 0);
        AdvertisingIdConnection advertisingIdConnection = new AdvertisingIdConnection(0);
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // When bindService returns false, nothing is unbound and the method returns null.
        if (context.bindService(intent, advertisingIdConnection, Context.BIND_AUTO_CREATE)) {
            try {
                // The bound flag allows each connection to hand out its binder only once; a second
                // use throws IllegalStateException.
                if (advertisingIdConnection.bound) {
                    throw new IllegalStateException();
                }
                advertisingIdConnection.bound = true;
                // Waits until onServiceConnected puts the binder; an interrupt here propagates as
                // InterruptedException.
                IBinder binder = (IBinder) advertisingIdConnection.binders.take();
                String advertisingId;
                Parcel idRequest = Parcel.obtain();
                Parcel idReply = Parcel.obtain();
                try {
                    // Transaction code 1 returns the ID as a string; readException rethrows a
                    // remote exception before the reply is read.
                    idRequest.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    binder.transact(1, idRequest, idReply, 0);
                    idReply.readException();
                    advertisingId = idReply.readString();
                } finally {
                    // Both parcels come from Parcel's pool and are recycled even when transact or
                    // readException throws.
                    idReply.recycle();
                    idRequest.recycle();
                }
                boolean limitAdTracking;
                Parcel limitRequest = Parcel.obtain();
                Parcel limitReply = Parcel.obtain();
                try {
                    limitRequest.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // Transaction 2 is sent with the int 1 as its argument; any non-zero reply int
                    // sets limitAdTracking to true.
                    limitRequest.writeInt(1);
                    binder.transact(2, limitRequest, limitReply, 0);
                    limitReply.readException();
                    limitAdTracking = limitReply.readInt() != 0;
                } finally {
                    limitReply.recycle();
                    limitRequest.recycle();
                }
                return new AdvertisingIdInfo(advertisingId, limitAdTracking);
            } finally {
                // Runs on success and on any exception raised after a successful bind.
                context.unbindService(advertisingIdConnection);
            }
        }
        return null;
    }

    public static final class AdvertisingIdInterface implements IInterface {
        @Override // android.os.IInterface
        public final IBinder asBinder() {
            return null;
        }
    }

    public static final class AdvertisingIdConnection implements ServiceConnection {
        /**
         * Capacity 1 holds the single binder passed from the callback thread to the waiting
         * caller; put blocks while the slot is full.
         */
        public final LinkedBlockingQueue binders;
        public boolean bound;

        private AdvertisingIdConnection() {
            this.bound = false;
            this.binders = new LinkedBlockingQueue(1);
        }

        /**
         * The int argument is ignored; this constructor only delegates to the private one.
         */
        public AdvertisingIdConnection(int i) {
            this();
        }

        @Override // android.content.ServiceConnection
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                this.binders.put(iBinder);
            } catch (InterruptedException e) {
            }
        }

        @Override // android.content.ServiceConnection
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    }
}
