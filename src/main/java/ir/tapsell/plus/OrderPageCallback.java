/*
 * Handles the reply to one order-page request for a TrackOrderPage fragment. Both paths first
 * check that requestId still equals the fragment's current generation and that the fragment is
 * attached, so replies to older requests or to a detached fragment are dropped. A success parses
 * the body with Gson, appends the new orders to the list and adapter, and posts a follow-up action
 * while more pages remain. A failure hides the loaders and then offers a retry action or shows a
 * server error toast.
 */
package ir.tapsell.plus;

import android.view.View;

import ir.draralix.cafeeitaa.fragments.TrackOrderPage;
import ir.draralix.cafeeitaa.models.OrderPage;

import java.util.List;

public final class OrderPageCallback implements ApiCallback {
    public final int requestId;
    public final boolean refresh;
    public final TrackOrderPage page;

    public OrderPageCallback(TrackOrderPage page, int requestId, boolean refresh) {
        this.requestId = requestId;
        this.refresh = refresh;
        this.page = page;
    }

    @Override
    public final void onFail(String message) {
        TrackOrderPage fragment = this.page;
        int currentGen = TrackOrderPage.getGen(fragment);
        if (this.requestId == currentGen && fragment.isAdded()) {
            TrackOrderPage.finishLoading(fragment);
            TrackOrderPage.getFirstLoadProgress(fragment).setVisibility(View.GONE);
            TrackOrderPage.getLoadMoreLayout(fragment).setVisibility(View.GONE);
            if (this.refresh) {
                TrackOrderPage.refreshEmptyState(fragment);
                TrackOrderPage.onLoadFailed(fragment, message, new OrderRetryAction(this, (byte) 1));
            } else if (message.equals("login_required")) {
                TrackOrderPage.onLoadFailed(fragment, message, new OrderRetryAction(this, (byte) 2));
            } else {
                // Other non-refresh failures record the failure time and only show a toast.
                TrackOrderPage.setFailAt(fragment, System.currentTimeMillis());
                fragment.Toast(fragment.getString(com.app.cafeeita.R.string.server_error));
            }

        }
    }

    @Override
    public final void onSuccess(String body) {
        TrackOrderPage fragment = this.page;
        int currentGen = TrackOrderPage.getGen(fragment);
        if (this.requestId == currentGen && fragment.isAdded()) {
            TrackOrderPage.finishLoading(fragment);
            TrackOrderPage.getFirstLoadProgress(fragment).setVisibility(View.GONE);
            TrackOrderPage.getLoadMoreLayout(fragment).setVisibility(View.GONE);

            OrderPage op = null;
            try { op = new com.google.gson.Gson().fromJson(body, OrderPage.class); } catch (Exception ignored) {}
            // Any parse error leaves op null, which ends paging just like an empty reply.
            if (op == null) {
                TrackOrderPage.setHasMore(fragment, false);
                TrackOrderPage.refreshEmptyState(fragment);
            } else {
                if (op.getCounts() != null) TrackOrderPage.setCounts(fragment, op.getCounts());
                // oldSize is read before addAll so the insert notice covers exactly the new rows,
                // e.g. 20 old and 10 new items notify positions 20 to 29.
                int oldSize = TrackOrderPage.getOrders(fragment).size();
                List newItems = op.getItems();
                TrackOrderPage.getOrders(fragment).addAll(newItems);
                TrackOrderPage.getAdapter(fragment).notifyItemRangeInserted(oldSize, newItems.size());
                // An empty page stops paging even when the server reports more, so an empty reply
                // cannot keep triggering follow-up loads.
                TrackOrderPage.setHasMore(fragment, op.getHasMore() && !newItems.isEmpty());
                TrackOrderPage.refreshEmptyState(fragment);
                if (TrackOrderPage.getHasMore(fragment)) {
                    // The type 0 action is posted to the RecyclerView's queue, so it runs after
                    // this callback returns.
                    TrackOrderPage.getRecyclerView(fragment).post(new OrderRetryAction(this, (byte) 0));
                }
            }
        }
    }
}
