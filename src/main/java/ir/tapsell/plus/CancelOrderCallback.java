package ir.tapsell.plus;

import com.google.gson.Gson;

import ir.draralix.cafeeitaa.fragments.TrackOrderPage;
import ir.draralix.cafeeitaa.models.OrderResult;
import ir.draralix.cafeeitaa.models.Orders;

import java.util.List;

/**
 * The answer to cancelling the order of one row of a TrackOrderPage: the row is marked canceled,
 * the account with its refunded balance stored and the server's message shown. A failure goes
 * through the page's error handling, whose retry sends the cancel again.
 */
public final class CancelOrderCallback implements ApiCallback {
    public final TrackOrderPage page;
    public final String orderId;
    public final int position;

    public CancelOrderCallback(TrackOrderPage page, String orderId, int position) {
        this.page = page;
        this.orderId = orderId;
        this.position = position;
    }

    @Override
    public void onSuccess(String payload) {
        page.HideProgress();
        OrderResult result = new Gson().fromJson(payload, OrderResult.class);
        if (result.getUser() != null) AccountStore.getInstance().setAccount(result.getUser());
        List<Orders> orders = TrackOrderPage.getOrders(page);
        // The list may have been reloaded while the request was out: only the same order is marked.
        if (position < orders.size() && orderId.equals(orders.get(position).getOrderId())) {
            TrackOrderPage.getAdapter(page).setCancelable(position);
            TrackOrderPage.getAdapter(page).notifyItemChanged(position);
        }
        if (result.getMessage() != null && page.isAdded()) page.Toast(result.getMessage());
    }

    @Override
    public void onFail(String message) {
        page.HideProgress();
        if (page.isAdded())
            TrackOrderPage.onLoadFailed(page, message, () -> TrackOrderPage.onCancelConfirmed(page, orderId, position, null));
    }
}
