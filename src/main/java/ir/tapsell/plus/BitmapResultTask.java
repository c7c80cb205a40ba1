package ir.tapsell.plus;

import android.graphics.Bitmap;

import ir.draralix.cafeeitaa.server.eitaapi.ImageResultListener;

/** Gives a downloaded photo to its listener (posted by ImageResponseHandler). */
public final class BitmapResultTask implements Runnable {
    public final ImageResultListener listener;
    public final Bitmap bitmap;
    public final byte kind;

    public BitmapResultTask(ImageResultListener listener, Bitmap bitmap, byte kind) {
        this.listener = listener;
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.onSuccessImageReceived(bitmap);
    }
}
