// Stand-in for Firebase Cloud Messaging's client (com.google.firebase.messaging.FirebaseMessaging):
// without Google's servers, the registration token is made here once per process and answered
// through Play services' real Task.
package com.google.firebase.messaging;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import ir.draralix.cafeeitaa.base.Application;
import ir.tapsell.plus.PushTokenStore;
import ir.tapsell.plus.FirebaseAppInstance;

import java.security.SecureRandom;
import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private static PushTokenStore store;
    private final String token;
    /** The default Firebase app, its context, auto-init and this install's id (the token's owner). */
    public final FirebaseAppInstance firebaseApp = new FirebaseAppInstance() {
        {
            name = "[DEFAULT]";
            senderId = "";
        }

        @Override
        public void checkNotDeleted() {
        }
    };
    public final Context context = Application.appContext;
    public final AutoInit autoInit = new AutoInit();
    public final Installation installations = new Installation();

    private FirebaseMessaging() {
        byte[] bytes = new byte[24];
        new SecureRandom().nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b));
        token = hex.toString();
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }

    /** The store of push tokens, one per process. */
    public static synchronized PushTokenStore getStore(Context context) {
        if (store == null) store = new PushTokenStore(context);
        return store;
    }

    public static final class AutoInit {
        public boolean isAutoInitEnabled() {
            return true;
        }
    }

    public static final class Installation {
        private final String id = UUID.randomUUID().toString();

        public String getId() {
            return id;
        }
    }
}
