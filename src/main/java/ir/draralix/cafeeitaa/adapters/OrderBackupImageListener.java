/*
 * Handles a finished avatar download for an OrderAdapter row. Success scales the bitmap with 256,
 * caches it under the order's chId in OrderAdapter's image cache when both are non-null, and posts
 * OrderAvatarTask with mode byte 2; failure posts ImageLoadTask with mode byte 3. Both tasks run
 * on the UI thread of the adapter's activity.
 */
package ir.draralix.cafeeitaa.adapters;

import android.graphics.Bitmap;

import ir.draralix.cafeeitaa.models.Orders;
import ir.draralix.cafeeitaa.server.eitaapi.Bitmaps;
import ir.draralix.cafeeitaa.server.eitaapi.ImageResultListener;
import ir.tapsell.plus.ImageLoadTask;
import ir.tapsell.plus.OrderAvatarTask;

public final class OrderBackupImageListener implements ImageResultListener {

    public final OrderAdapter.ViewHolder holder;
    public final Orders       order;
    public final OrderAdapter adapter;

    public OrderBackupImageListener(OrderAdapter.ViewHolder holder, OrderAdapter adapter, Orders order) {
        this.holder  = holder;
        this.order   = order;
        this.adapter = adapter;
    }

    @Override
    public final void onFailImageReceived(String newQHash) {
        OrderAdapter.getActivity(adapter).runOnUiThread(new ImageLoadTask(holder, (byte) 3));
    }

    @Override
    public final void onSuccessImageReceived(final Bitmap bitmapImage) {
        final Bitmap bitmapSmall = Bitmaps.scaleBitmapIfNeeded(bitmapImage, 256);
        // Keyed by chId rather than by order, so orders that share a chId reuse one cached bitmap.
        if (order.getChId() != null && bitmapSmall != null)
            OrderAdapter.getImageCache().put(order.getChId(), bitmapSmall);
        OrderAdapter.getActivity(adapter).runOnUiThread(new OrderAvatarTask(bitmapSmall, holder, (byte) 2));
    }
}
