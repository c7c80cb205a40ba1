/*
 * Writes the time left before another SMS can be requested into the resend label as minutes and
 * seconds. For example, 95000 ms shows 1:35 and 65000 ms shows 1:5, since neither part is
 * zero-padded.
 */
package ir.draralix.cafeeitaa.activities;

import ir.tapsell.plus.ResendCountdown;

public final class ResendCountdownTask implements Runnable {
    public final ResendCountdown holder;
    public final long millisLeft;

    public ResendCountdownTask(ResendCountdown holder, long millisLeft) {
        this.holder = holder;
        this.millisLeft = millisLeft;
    }

    @Override
    public final void run() {
        this.holder.activity.tevResendCode.setText("You will be able to request SMS again in\n" + ((this.millisLeft / 60000) % 60) + ":" + ((this.millisLeft / 1000) % 60));
    }
}
