/*
 * Works like OrderRetryImageListener and OrderBackupImageListener and differs from them only in
 * the mode bytes it passes: ImageLoadTask gets 1 on failure and OrderAvatarTask gets 0 on success,
 * where those two use 2 and 1, and 3 and 2. Before caching, the bitmap is scaled with 256. The
 * cache entry is written only when both the order's chId and the scaled bitmap are non-null.
 */
package ir.draralix.cafeeitaa.adapters;

import android.graphics.Bitmap;

import ir.draralix.cafeeitaa.models.Orders;
import ir.draralix.cafeeitaa.server.eitaapi.Bitmaps;
import ir.draralix.cafeeitaa.server.eitaapi.ImageResultListener;
import ir.tapsell.plus.ImageLoadTask;
import ir.tapsell.plus.OrderAvatarTask;

/**
 * Image listener for an order row.
 * Stores the downloaded bitmap in {@link OrderAdapter#getImageCache()}
 * and posts it to the UI thread.
 */
public final class OrderImageListener implements ImageResultListener {

    public final OrderAdapter.ViewHolder holder;
    public final Orders      order;
    public final OrderAdapter adapter;

    public OrderImageListener(OrderAdapter.ViewHolder holder, OrderAdapter adapter, Orders order) {
        this.holder  = holder;
        this.order   = order;
        this.adapter = adapter;
    }

    @Override
    public final void onFailImageReceived(String newQHash) {
        OrderAdapter.getActivity(adapter).runOnUiThread(new ImageLoadTask(holder, (byte) 1));
    }

    @Override
    public final void onSuccessImageReceived(final Bitmap bitmapImage) {
        final Bitmap bitmapSmall = Bitmaps.scaleBitmapIfNeeded(bitmapImage, 256);
        if (order.getChId() != null && bitmapSmall != null)
            OrderAdapter.getImageCache().put(order.getChId(), bitmapSmall);
        OrderAdapter.getActivity(adapter).runOnUiThread(new OrderAvatarTask(bitmapSmall, holder, (byte) 0));
    }
}
