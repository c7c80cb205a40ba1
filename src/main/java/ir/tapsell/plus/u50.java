package ir.tapsell.plus;

import com.google.firebase.messaging.FirebaseMessaging;

import ir.draralix.cafeeitaa.MainActivity;

/**
 * Start-up of the main screen: asks for the push token, which s50 sends to the server for each
 * account.
 */
public final class u50 {
    public static void a(MainActivity activity) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new s50(activity));
    }
}
