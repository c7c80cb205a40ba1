/*
 * Passes an app-wide background/foreground change on to every enabled FirebaseAppInstance. Under
 * the instances' shared lock, it takes a snapshot of the registered instances. For each enabled
 * instance, it walks that instance's listener list. When the app has come to the foreground, it
 * registers a heartbeat on each listener's own app through that app's notifierProvider. A move to
 * the background only logs.
 */
package ir.tapsell.plus;

import android.util.Log;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundStateNotifier implements BackgroundDetector.BackgroundStateChangeListener {
    /**
     * Holds one shared notifier; nothing in this class reads or writes it.
     */
    public static final AtomicReference instance = new AtomicReference<>();

    @Override
    public final void onBackgroundStateChanged(boolean inBackground) {
        synchronized (FirebaseAppInstance.lock) {
            // Copies the values into a new list, so the loop walks a snapshot rather than the live
            // map view.
            Iterator it = new ArrayList(FirebaseAppInstance.instances.values()).iterator();
            while (it.hasNext()) {
                FirebaseAppInstance firebaseAppInstance = (FirebaseAppInstance) it.next();
                if (firebaseAppInstance.enabled.get()) {
                    Log.d("FirebaseApp", "Notifying background state change listeners.");
                    Iterator it2 = ((CopyOnWriteArrayList) firebaseAppInstance.listeners).iterator();
                    while (it2.hasNext()) {
                        FirebaseAppInstance firebaseAppInstance2 = ((BackgroundListener) it2.next()).app;
                        // Only a move to the foreground (inBackground false) records a heartbeat,
                        // and it uses the listener's own app rather than the instance being
                        // iterated.
                        if (!inBackground) {
                            ((DefaultHeartBeatController) firebaseAppInstance2.notifierProvider.get()).registerHeartBeat();
                        }
                    }
                }
            }
        }
    }
}
