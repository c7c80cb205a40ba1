/*
 * Runnable that puts an avatar on an order row's view holder. type 0 delegates to
 * OrderAdapter.loadDefaultAvatar, and every other type loads the empty_user drawable through Glide
 * into the holder's image view.
 */
package ir.tapsell.plus;

import com.bumptech.glide.Glide;

import ir.draralix.cafeeitaa.adapters.OrderAdapter;
import ir.draralix.cafeeitaa.base.Application;

public final class ImageLoadTask implements Runnable {

    public final OrderAdapter.ViewHolder holder;
    public final byte type;

    public ImageLoadTask(OrderAdapter.ViewHolder holder, byte type) {
        this.type = type;
        this.holder = holder;
    }


    @Override
    public final void run() {
        // Cases 1, 2 and default run identical code.
        switch (type) {
            case 0:
                OrderAdapter.loadDefaultAvatar(holder);
                return;
            case 1:
                // With the application context, Glide ties the request to the app's lifetime
                // instead of an activity's, so stopping a screen does not cancel the load.
                Glide.with(Application.appContext)
                        .load(com.app.cafeeita.R.drawable.empty_user)
                        .into(holder.getImageIv());
                return;
            case 2:
                Glide.with(Application.appContext)
                        .load(com.app.cafeeita.R.drawable.empty_user)
                        .into(holder.getImageIv());
                return;
            default:
                Glide.with(Application.appContext)
                        .load(com.app.cafeeita.R.drawable.empty_user)
                        .into(holder.getImageIv());
                return;
        }
    }
}
