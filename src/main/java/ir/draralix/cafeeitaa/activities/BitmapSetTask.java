package ir.draralix.cafeeitaa.activities;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import ir.draralix.cafeeitaa.base.Application;
import ir.draralix.cafeeitaa.server.eitaapi.ImageResultListener;
import ir.tapsell.plus.ImageViewHolder;
import ir.tapsell.plus.AvatarViewHolder;

/**
 * Puts a fetched bitmap into a holder's image. Type 0 expects a ImageViewHolder listener and any other value
 * an AvatarViewHolder, so a mismatch throws ClassCastException.
 */
public final class BitmapSetTask implements Runnable {
    public final byte type;
    public final ImageResultListener listener;
    public final Bitmap bitmap;

    public BitmapSetTask(ImageResultListener imageResultListener, Bitmap bitmap, byte type) {
        this.type = type;
        this.listener = imageResultListener;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // The application context keeps the load independent of any activity.
                Glide.with(Application.appContext).load(this.bitmap).into(((ImageViewHolder) this.listener).activity.imageView);
                return;
            default:
                Glide.with(Application.appContext).load(this.bitmap).into(((AvatarViewHolder) this.listener).activity.imageView);
                return;
        }
    }
}
