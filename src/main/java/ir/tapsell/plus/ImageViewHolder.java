/*
 * Receives the result of a channel photo request and hands both outcomes to SetOrderActivity's UI
 * thread, so the task that is posted is the only place that touches the view.
 */
package ir.tapsell.plus;

import android.graphics.Bitmap;

import ir.draralix.cafeeitaa.activities.BitmapSetTask;
import ir.draralix.cafeeitaa.activities.DelayedUiTask;
import ir.draralix.cafeeitaa.activities.SetOrderActivity;
import ir.draralix.cafeeitaa.server.eitaapi.ImageResultListener;

/** The channel's photo for SetOrderActivity: shown when it arrives, the default avatar if not. */
public final class ImageViewHolder implements ImageResultListener {
    public final SetOrderActivity activity;

    public ImageViewHolder(SetOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessImageReceived(Bitmap bitmap) {
        // BitmapSetTask kind 0 gets this holder and the bitmap.
        activity.runOnUiThread(new BitmapSetTask(this, bitmap, (byte) 0));
    }

    @Override
    public void onFailImageReceived(String error) {
        // The error text is dropped, because DelayedUiTask kind 2 receives only this holder.
        activity.runOnUiThread(new DelayedUiTask(this, (byte) 2));
    }
}
