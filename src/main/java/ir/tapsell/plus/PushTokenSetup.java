package ir.tapsell.plus;

import com.google.firebase.messaging.FirebaseMessaging;

import ir.draralix.cafeeitaa.MainActivity;

/**
 * Start-up of the main screen: asks for the push token, which FcmTokenListener sends to the server for each
 * account.
 */
public final class PushTokenSetup {
    public static void requestToken(MainActivity activity) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenListener(activity));
    }
}
