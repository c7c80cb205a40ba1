package ir.tapsell.plus;

import android.content.Context;

import com.google.firebase.inject.Provider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A Firebase app's own state and checks (FirebaseApp keeps them private), under the name the files
 * use: the members they reach.
 */
public abstract class FirebaseAppInstance {
    /** Guards instances. */
    public static final Object lock = new Object();
    /** Every app, by name. */
    public static final Map instances = new HashMap();

    public Context context;
    /** The app's name, "[DEFAULT]" for the default app. */
    public String name;
    /** The app's messaging sender id. */
    public String senderId;
    /** Whether the app follows the process's background state. */
    public final AtomicBoolean enabled = new AtomicBoolean();
    /** The app's background-state listeners (BackgroundListener). */
    public final List listeners = new CopyOnWriteArrayList();
    /** Supplies the app's heartbeat controller. */
    public Provider notifierProvider;

    /** Fails once the app is deleted. */
    public abstract void checkNotDeleted();

    public String getSenderId() {
        return senderId;
    }
}
