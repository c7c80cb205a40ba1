/*
 * Holds what one failed purchase report carried: the order id, product id, token and consume step.
 * A tap shows progress and hands these same values back to ShopFragment.startPayment, so a retry
 * reports exactly the purchase that failed.
 */
package ir.tapsell.plus;

import android.view.View;

import ir.draralix.cafeeitaa.fragments.ShopFragment;

/** "Retry" after a failed payment report: reports the same purchase again. */
public final class PurchaseRetryListener implements View.OnClickListener {
    public final PurchaseCallback callback;
    public final String orderId;
    public final String productId;
    public final String token;
    /**
     * Handed on unchanged, so a retry consumes the same purchase as the first attempt.
     */
    public final Runnable consumeRunner;

    public PurchaseRetryListener(PurchaseCallback callback, String orderId, String productId, String token, Runnable consumeRunner) {
        this.callback = callback;
        this.orderId = orderId;
        this.productId = productId;
        this.token = token;
        this.consumeRunner = consumeRunner;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.ShowProgress();
        ShopFragment.startPayment(callback.fragment, consumeRunner, orderId, productId, token);
    }
}
