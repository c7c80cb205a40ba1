package ir.tapsell.plus;

import android.os.CountDownTimer;

import ir.draralix.cafeeitaa.activities.DelayedUiTask;
import ir.draralix.cafeeitaa.activities.LoginActivity;
import ir.draralix.cafeeitaa.activities.ResendCountdownTask;

/**
 * The wait before a login code can be sent again: each second shows the time left on the resend
 * label, and the end makes the label a resend button.
 */
public final class ResendCountdown extends CountDownTimer {
    public final LoginActivity activity;

    public ResendCountdown(LoginActivity activity, long millis) {
        super(millis, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisLeft) {
        activity.runOnUiThread(new ResendCountdownTask(this, millisLeft));
    }

    @Override
    public void onFinish() {
        activity.runOnUiThread(new DelayedUiTask(this, (byte) 0));
    }
}
