package ir.tapsell.plus;

import ir.draralix.cafeeitaa.activities.RecyclerActivity;
import ir.draralix.cafeeitaa.activities.TransferPageCallback;

/**
 * The transfer list's follow-ups. Kind 0: reload the first page after a failed refresh. Kind 1:
 * retry the page. Kind 2: after a page, load the next one if the end of the list is in view.
 */
public final class TransferListTask implements Runnable {
    public final TransferPageCallback a;
    public final byte b;

    public TransferListTask(TransferPageCallback callback, byte kind) {
        this.a = callback;
        this.b = kind;
    }

    @Override
    public void run() {
        switch (b) {
            case 0:
                RecyclerActivity.loadTransfers(a.activity, true);
                return;
            case 1:
                RecyclerActivity.loadTransfers(a.activity, false);
                return;
            default:
                RecyclerActivity.loadMoreIfNeeded(a.activity);
        }
    }
}
