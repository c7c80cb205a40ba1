package ir.tapsell.plus;

import android.view.View;

import ir.draralix.cafeeitaa.activities.FreeCoinActivity;

/** "Retry" after a failed premium spin paid on the web: sends the same order and slice again. */
public final class ServerRetryListener implements View.OnClickListener {
    public final FreeCoinRequestCallback callback;
    public final String orderId;
    public final String luckyId;
    public final int coin;

    public ServerRetryListener(FreeCoinRequestCallback callback, String orderId, String luckyId, int coin) {
        this.callback = callback;
        this.orderId = orderId;
        this.luckyId = luckyId;
        this.coin = coin;
    }

    @Override
    public void onClick(View v) {
        callback.activity.ShowProgress();
        FreeCoinActivity.dispatchSendOrderLucky(coin, callback.activity, orderId, luckyId);
    }
}
