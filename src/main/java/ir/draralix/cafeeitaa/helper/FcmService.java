/*
 * Receives Firebase Cloud Messaging messages and shows each one as a high-priority notification
 * that cancels itself on tap and opens MainActivity. Each new registration token is saved in the
 * default shared preferences under "FcmToken".
 */
package ir.draralix.cafeeitaa.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import ir.draralix.cafeeitaa.MainActivity;
import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.base.Application;

public class FcmService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // The notification payload is read first. The data payload fills whatever is still null.
        // For example, a notification with a title only and data body "x" shows that title with
        // body "x". If nothing is found, the app name is the title and the body is empty.
        String title = null, body = null;

        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
        }
        if (title == null && remoteMessage.getData().containsKey("title"))
            title = remoteMessage.getData().get("title");
        if (body == null && remoteMessage.getData().containsKey("body"))
            body = remoteMessage.getData().get("body");
        if (title == null) title = "کافه ایتا";
        if (body == null) body = "";

        // The channel is created on every message on API 26+, and repeating that call with the
        // same id has no further effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel ch = new NotificationChannel(
                    "cafeeitaa_fcm", "اعلان‌های کافه ایتا",
                    NotificationManager.IMPORTANCE_HIGH);
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (nm != null) nm.createNotificationChannel(ch);
        }

        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pi = PendingIntent.getActivity(
                this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // BigTextStyle lets the full body show when the notification is expanded, since the
        // collapsed text is cut to one line.
        NotificationCompat.Builder b = new NotificationCompat.Builder(this, "cafeeitaa_fcm")
                .setSmallIcon(R.drawable.ic_coin_s)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setContentIntent(pi)
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        // The id is the current time in milliseconds modulo Integer.MAX_VALUE, so messages usually
        // stack as separate notifications. For example, 1,700,000,000,000 ms gives id
        // 1,340,435,223. Two messages in the same millisecond share an id, so the second replaces
        // the first.
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (nm != null)
            nm.notify((int) (System.currentTimeMillis() % Integer.MAX_VALUE), b.build());
    }

    /**
     * Any failure while saving is swallowed, so the service does not crash; in that case the token
     * is simply not stored.
     */
    @Override
    public final void onNewToken(String token) {
        try {
            PreferenceManager.getDefaultSharedPreferences(Application.appContext)
                    .edit().putString("FcmToken", token).apply();
        } catch (Throwable ignored) {
        }
    }
}
