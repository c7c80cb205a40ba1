package ir.tapsell.plus;

import ir.draralix.cafeeitaa.activities.RecyclerActivity;
import ir.draralix.cafeeitaa.activities.TransferPageCallback;

/**
 * The transfer list's follow-ups. Kind 0: reload the first page after a failed refresh. Kind 1:
 * retry the page. Kind 2: after a page, load the next one if the end of the list is in view.
 */
public final class TransferListTask implements Runnable {
    public final TransferPageCallback callback;
    public final byte kind;

    public TransferListTask(TransferPageCallback callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                RecyclerActivity.loadTransfers(callback.activity, true);
                return;
            case 1:
                RecyclerActivity.loadTransfers(callback.activity, false);
                return;
            default:
                RecyclerActivity.loadMoreIfNeeded(callback.activity);
        }
    }
}
