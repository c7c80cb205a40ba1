package ir.tapsell.plus;

import ir.draralix.cafeeitaa.MainActivity;

/**
 * MainActivity's posted work. Kind 0: the payment-return toast for success, 1: for failure,
 * 2: starts the ad SDK (run on its own thread).
 */
public final class MainActivityTask implements Runnable {
    public final MainActivity a;
    public final byte b;

    public MainActivityTask(MainActivity activity, byte kind) {
        this.a = activity;
        this.b = kind;
    }

    @Override
    public void run() {
        switch (b) {
            case 0:
                MainActivity.handlePaymentSuccess(a);
                return;
            case 1:
                MainActivity.handlePaymentFailure(a);
                return;
            default:
                MainActivity.initTapSell(a);
        }
    }
}
