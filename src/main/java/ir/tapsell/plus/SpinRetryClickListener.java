/*
 * Holds what one failed wheel credit carried: the activity from its callback, the Myket purchase,
 * the slice id and the coin count. A tap shows progress and passes these same values to
 * dispatchSendPurchaseLucky.
 */
package ir.tapsell.plus;

import android.view.View;

import ir.draralix.cafeeitaa.activities.FreeCoinActivity;
import ir.draralix.cafeeitaa.activities.FreeCoinCallback;
import ir.myket.billingclient.util.Purchase;

/** "Retry" after a failed wheel spin: sends the same slice (and purchase, if paid) again. */
public final class SpinRetryClickListener implements View.OnClickListener {
    public final FreeCoinCallback callback;
    /**
     * Passed through as is; a free spin has no purchase to send.
     */
    public final Purchase purchase;
    public final String luckyId;
    public final int coin;

    public SpinRetryClickListener(FreeCoinCallback callback, Purchase purchase, String luckyId, int coin) {
        this.callback = callback;
        this.purchase = purchase;
        this.luckyId = luckyId;
        this.coin = coin;
    }

    @Override
    public void onClick(View v) {
        callback.activity.ShowProgress();
        FreeCoinActivity.dispatchSendPurchaseLucky(coin, callback.activity, purchase, luckyId);
    }
}
