/*
 * Runs a foreground service that shows an ongoing, high-priority notification with the collected
 * coin total and account count, then schedules an AutoCollectTick on the main looper two seconds
 * after each start. onCreate registers the "auto_collect" channel on API 26+ before onStartCommand
 * can hand the notification to startForeground. A start intent carrying the STOP_AUTO_COLLECT
 * action clears both AdvanceService running flags and calls stopCollecting. stopCollecting cancels
 * the pending tick, leaves foreground mode and stops the service. The handler and collectTask
 * fields are shared by the start, stop and destroy paths, so each can cancel the same pending
 * callback.
 */
package ir.draralix.cafeeitaa.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import ir.draralix.cafeeitaa.MainActivity;
import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.adapters.AdvanceAdapter;
import ir.tapsell.plus.AutoCollectTick;
import ir.tapsell.plus.ApiLevelCompat;
import ir.tapsell.plus.AdvanceService;

/**
 * سرویس پیش‌زمینه‌ی سکه‌گیری خودکار؛
 * اعلان «سکه‌گیری خودکار فعال است» را نمایش می‌دهد.
 */
public class AutoCollectService extends Service {

    /**
     * Fallback account count shown when AdvanceService.backgroundAccountCount is not positive and AdvanceAdapter.choose_account is
     * null.
     */
    public static final int DEFAULT_COUNT = 0;
    /**
     * Created in onStartCommand on the main looper and null until the first start that is not a
     * stop request, which is why stopCollecting and onDestroy check it before use.
     */
    public Handler handler;
    /**
     * Holds the exact Runnable passed to postDelayed, because removeCallbacks only cancels that
     * same instance; it is reassigned on every normal start.
     */
    public AutoCollectTick collectTask;

    /**
     * Builds the ongoing status notification. The account count is AdvanceService.backgroundAccountCount when positive, otherwise
     * the size of AdvanceAdapter.choose_account, otherwise 0. For example, with AdvanceService.backgroundAccountCount at 0 and
     * three chosen accounts it shows 3.
     */
    public final Notification buildNotification() {
        int accounts = AdvanceService.backgroundAccountCount > 0
                ? AdvanceService.backgroundAccountCount
                : (AdvanceAdapter.choose_account != null ? AdvanceAdapter.choose_account.size() : DEFAULT_COUNT);

        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front instead of
        // stacking a new copy on top of it.
        Intent openIntent = new Intent(this, MainActivity.class);
        openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Android 12+ requires a PendingIntent to declare its mutability, so FLAG_IMMUTABLE is
        // set; FLAG_UPDATE_CURRENT refreshes the extras of any matching PendingIntent that already
        // exists.
        PendingIntent openPi = PendingIntent.getActivity(
                this, 0, openIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Tapping the stop action sends this intent back to onStartCommand, which matches the
        // action string and shuts the service down instead of starting another tick.
        Intent stopIntent = new Intent(this, AutoCollectService.class);
        stopIntent.setAction("ir.draralix.cafeeitaa.STOP_AUTO_COLLECT");
        PendingIntent stopPi = PendingIntent.getService(
                this, 1, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The channel id must match the one created in onCreate; setOnlyAlertOnce keeps later
        // updates under the same id from sounding again.
        return new NotificationCompat.Builder(this, "auto_collect")
                .setSmallIcon(R.drawable.ic_coin_s)
                .setContentTitle("سکه‌گیری خودکار فعال است")
                .setContentText("سکه جمع‌شده: " + AdvanceService.collectedCoins + "  •  حساب‌ها: " + accounts)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(openPi)
                .addAction(0, "توقف", stopPi)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .build();
    }

    /**
     * Cancels the pending tick if one was scheduled, removes the foreground notification and stops
     * the service; it leaves the AdvanceService flags unchanged, so callers that need them cleared
     * do that first.
     */
    public final void stopCollecting() {
        if (handler != null && collectTask != null) {
            handler.removeCallbacks(collectTask);
        }
        // On API 24 and above the call goes through ApiLevelCompat; older versions use the boolean
        // stopForeground(true), which also removes the notification.
        if (Build.VERSION_CODES.N <= Build.VERSION.SDK_INT) {
            ApiLevelCompat.stopForeground(this);
        } else {
            stopForeground(true);
        }
        stopSelf();
    }

    /**
     * Both branches return START_NOT_STICKY, so the system does not recreate the service after
     * killing it; a null intent is treated as a normal start.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // توقف از روی اعلان
        if (intent != null && "ir.draralix.cafeeitaa.STOP_AUTO_COLLECT".equals(intent.getAction())) {
            // The flags are cleared before stopping, so other code that reads them sees collection
            // as off.
            AdvanceService.inAppRunning = false;
            AdvanceService.backgroundRunning = false;
            stopCollecting();
            return START_NOT_STICKY;
        }
        // 7788 is the id of the foreground notification.
        startForeground(7788, buildNotification());

        // اجرای وظیفهٔ سکه‌گیری پس از ۲ ثانیه
        handler = new Handler(Looper.getMainLooper());
        collectTask = new AutoCollectTick(this, (byte) 1);
        handler.postDelayed(collectTask, 2000L);
        return START_NOT_STICKY;
    }

    /**
     * onCreate runs before the first onStartCommand, so the channel exists before the notification
     * is posted; creating a channel with an id that already exists does not add a second channel.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            NotificationChannel channel = new NotificationChannel(
                    "auto_collect",
                    "سکه‌گیری خودکار",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("نمایش وضعیت سکه‌گیری خودکار در پس‌زمینه");
            // Keeps this status notification from adding a badge to the launcher icon.
            channel.setShowBadge(false);
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Removes any tick that is still queued, so it does not run on the main looper after the
     * service is gone.
     */
    @Override
    public final void onDestroy() {
        if (handler != null && collectTask != null) {
            handler.removeCallbacks(collectTask);
        }
        super.onDestroy();
    }

    /**
     * Returning null makes this a started-only service that cannot be bound.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
