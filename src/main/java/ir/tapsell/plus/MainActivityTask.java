package ir.tapsell.plus;

import ir.draralix.cafeeitaa.MainActivity;

/**
 * MainActivity's posted work. Kind 0: the payment-return toast for success, 1: for failure,
 * 2: starts the ad SDK (run on its own thread).
 */
public final class MainActivityTask implements Runnable {
    public final MainActivity activity;
    public final byte kind;

    public MainActivityTask(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                MainActivity.handlePaymentSuccess(activity);
                return;
            case 1:
                MainActivity.handlePaymentFailure(activity);
                return;
            default:
                MainActivity.initTapSell(activity);
        }
    }
}
