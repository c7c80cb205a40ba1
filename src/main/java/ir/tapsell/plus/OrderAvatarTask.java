package ir.tapsell.plus;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import ir.draralix.cafeeitaa.adapters.OrderAdapter;
import ir.draralix.cafeeitaa.base.Application;

/**
 * Puts an order's downloaded avatar into its row. The kind tells which of the three order image
 * listeners posted it (0, 1 or 2); each shows the bitmap the same way.
 */
public final class OrderAvatarTask implements Runnable {
    public final Bitmap bitmap;
    public final OrderAdapter.ViewHolder holder;
    public final byte kind;

    public OrderAvatarTask(Bitmap bitmap, OrderAdapter.ViewHolder holder, byte kind) {
        this.bitmap = bitmap;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        Glide.with(Application.appContext).load(bitmap).into(holder.getImageIv());
    }
}
