/*
 * Retries loading the payment history: shows the progress indicator, then calls
 * RecyclerActivity.reload on the activity held by a PaymentListCallback.
 */
package ir.tapsell.plus;

import ir.draralix.cafeeitaa.activities.PaymentListCallback;
import ir.draralix.cafeeitaa.activities.RecyclerActivity;

/** Kind 27: asks for the payment history again after a failure. */
public final class PaymentRetryTask implements Runnable {
    public final Object owner;
    public final byte kind;

    public PaymentRetryTask(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every kind takes this path; owner must be a PaymentListCallback for the cast to hold.
        switch (kind) {
            default:
                RecyclerActivity activity = ((PaymentListCallback) owner).activity;
                activity.ShowProgress();
                RecyclerActivity.reload(activity);
        }
    }
}
