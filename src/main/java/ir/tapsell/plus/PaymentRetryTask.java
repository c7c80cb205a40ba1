package ir.tapsell.plus;

import ir.draralix.cafeeitaa.activities.PaymentListCallback;
import ir.draralix.cafeeitaa.activities.RecyclerActivity;

/** Kind 27: asks for the payment history again after a failure. */
public final class PaymentRetryTask implements Runnable {
    public final Object a;
    public final byte b;

    public PaymentRetryTask(Object owner, byte kind) {
        this.a = owner;
        this.b = kind;
    }

    @Override
    public void run() {
        switch (b) {
            default:
                RecyclerActivity activity = ((PaymentListCallback) a).activity;
                activity.ShowProgress();
                RecyclerActivity.reload(activity);
        }
    }
}
