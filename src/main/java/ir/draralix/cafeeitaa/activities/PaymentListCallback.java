/*
 * Fills a RecyclerActivity with the payment list returned by the server, parsing the JSON array
 * through PaymentListType into a List of Payment. The progress indicator is hidden on both
 * outcomes. A failure goes to RecyclerActivity.dispatchFail together with a PaymentRetryTask built
 * over this callback.
 */
package ir.draralix.cafeeitaa.activities;

import android.view.View;

import com.google.gson.Gson;

import ir.draralix.cafeeitaa.adapters.PaymentAdapter;
import ir.draralix.cafeeitaa.models.Payment;
import ir.tapsell.plus.PaymentRetryTask;
import ir.tapsell.plus.ApiCallback;

import java.util.List;

public final class PaymentListCallback implements ApiCallback {
    public final RecyclerActivity activity;

    public PaymentListCallback(RecyclerActivity listPaymentActivity) {
        this.activity = listPaymentActivity;
    }

    @Override
    public final void onSuccess(String payload) {
        List<Payment> list = new Gson().fromJson(payload, new PaymentListType().getType());
        // An empty list hides the recycler and shows no_data_tv instead
        // of setting an empty adapter.
        if (list.size() > 0) {
            this.activity.recyclerView.setAdapter(new PaymentAdapter(list));
        } else {
            this.activity.recyclerView.setVisibility(View.GONE);
            this.activity.no_data_tv.setVisibility(View.VISIBLE);
        }
        this.activity.HideProgress();
    }

    @Override
    public final void onFail(String message) {
        activity.HideProgress();
        RecyclerActivity.dispatchFail(activity, message, new PaymentRetryTask(this, (byte) 27));
    }
}
