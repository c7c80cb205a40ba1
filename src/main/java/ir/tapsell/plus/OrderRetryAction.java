package ir.tapsell.plus;

import ir.draralix.cafeeitaa.fragments.TrackOrderPage;

/**
 * What OrderPageCallback runs next on its page: 0 asks for the next page if the list is near its end, 1 loads
 * the first page again, 2 loads the next page again.
 */
public final class OrderRetryAction implements Runnable {
    public final OrderPageCallback callback;
    public final byte kind;

    public OrderRetryAction(OrderPageCallback callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                TrackOrderPage.loadMoreIfNeeded(callback.page);
                return;
            case 1:
                TrackOrderPage.startLoad(callback.page, true);
                return;
            default:
                TrackOrderPage.startLoad(callback.page, false);
        }
    }
}
