package ir.tapsell.plus;

import android.app.NotificationManager;
import android.content.Context;

import ir.draralix.cafeeitaa.helper.AutoCollectService;

/**
 * AutoCollectService's tick (kind 1): every 2 s the notification shows the coins collected so
 * far; when background auto-collect has stopped, the service stops too.
 */
public final class AutoCollectTick implements Runnable {
    public final AutoCollectService service;
    public final byte kind;

    public AutoCollectTick(AutoCollectService service, byte kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!AdvanceService.backgroundRunning) {
            service.stopCollecting();
            return;
        }
        ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).notify(7788, service.buildNotification());
        service.handler.postDelayed(this, 2000L);
    }
}
