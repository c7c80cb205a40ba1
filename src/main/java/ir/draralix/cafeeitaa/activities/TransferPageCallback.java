/*
 * Handles one page of the transfer history for RecyclerActivity. Each request carries a generation
 * number, and a reply whose requestId no longer equals the activity's current generation is
 * dropped, so only the latest request changes the list. A handled reply clears the loading flag
 * and the adapter's loading-more state. The refresh flag marks a first load, which also owns the
 * progress indicator and routes its failures through dispatchFail.
 */
package ir.draralix.cafeeitaa.activities;

import com.google.gson.Gson;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.models.TransferPage;
import ir.tapsell.plus.ApiCallback;
import ir.tapsell.plus.TransferListTask;

public final class TransferPageCallback implements ApiCallback {
    public final int requestId;
    public final boolean refresh;
    public final RecyclerActivity activity;

    public TransferPageCallback(RecyclerActivity recyclerActivity, int requestId, boolean refresh) {
        this.requestId = requestId;
        this.refresh = refresh;
        this.activity = recyclerActivity;
    }

    @Override
    public final void onSuccess(String payload) {
        TransferPage transferPage;
        RecyclerActivity recyclerActivity = this.activity;
        if (this.requestId == RecyclerActivity.getTransferGen(recyclerActivity)) {
            try {
                transferPage = new Gson().fromJson(payload, TransferPage.class);
            } catch (Exception unused) {
                transferPage = null;
            }
            RecyclerActivity.clearTransferLoading(recyclerActivity);
            RecyclerActivity.getTransferAdapter(recyclerActivity).setLoadingMore(false);
            if (this.refresh) {
                recyclerActivity.HideProgress();
            }
            // A body that fails to parse is treated like a missing page: paging stops and the
            // empty state is refreshed.
            if (transferPage == null) {
                RecyclerActivity.setTransferHasMore(recyclerActivity, false);
                RecyclerActivity.refreshEmptyState(recyclerActivity);
                return;
            }
            if (transferPage.getSummary() != null) {
                RecyclerActivity.displayTransferSummary(recyclerActivity, transferPage.getSummary());
            }
            RecyclerActivity.getTransferAdapter(recyclerActivity).addAll(transferPage.getItems());
            // An empty page ends paging even when the server reports more, so an empty reply stops
            // further loading.
            RecyclerActivity.setTransferHasMore(recyclerActivity, transferPage.isHasMore() && !transferPage.getItems().isEmpty());
            RecyclerActivity.refreshEmptyState(recyclerActivity);
            if (RecyclerActivity.getTransferHasMore(recyclerActivity)) {
                // When more pages remain, a TransferListTask of type 2 is posted to the recycler
                // view's message queue to run after the current update.
                recyclerActivity.recyclerView.post(new TransferListTask(this, (byte) 2));
            }
        }
    }

    @Override
    public final void onFail(String message) {
        RecyclerActivity recyclerActivity = this.activity;
        if (this.requestId == RecyclerActivity.getTransferGen(recyclerActivity)) {
            RecyclerActivity.clearTransferLoading(recyclerActivity);
            RecyclerActivity.getTransferAdapter(recyclerActivity).setLoadingMore(false);
            if (this.refresh) {
                recyclerActivity.HideProgress();
                RecyclerActivity.dispatchFail(recyclerActivity, message, new TransferListTask(this, (byte) 0));
                return;
            }
            // A load-more failure that needs login still goes through dispatchFail, with a
            // TransferListTask of type 1.
            if (message.equals("login_required")) {
                RecyclerActivity.dispatchFail(recyclerActivity, message, new TransferListTask(this, (byte) 1));
                return;
            }
            // Other load-more failures keep the rows already loaded, record the failure time on
            // the activity and only show a toast.
            RecyclerActivity.setTransferFailAt(recyclerActivity, System.currentTimeMillis());
            recyclerActivity.Toast(recyclerActivity.getString(R.string.server_error));
        }
    }
}
