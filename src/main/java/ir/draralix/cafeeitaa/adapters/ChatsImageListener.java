/*
 * Handles a finished profile image for a ChatsAdapter row. Success scales the bitmap with 2048 and
 * posts MainThreadTask with mode byte 5 to the UI thread, while failure loads the empty_user
 * drawable into the row's profile image through Glide.
 */
package ir.draralix.cafeeitaa.adapters;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.server.eitaapi.Bitmaps;
import ir.draralix.cafeeitaa.server.eitaapi.ImageResultListener;
import ir.tapsell.plus.MainThreadTask;

public final class ChatsImageListener implements ImageResultListener {

    public final ChatsAdapter.ViewHolder holder;
    public final ChatsAdapter adapter;

    public ChatsImageListener(ChatsAdapter adapter, ChatsAdapter.ViewHolder holder) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onFailImageReceived(String newQHash) {
        // Glide is bound to the profile image view itself, so the request follows that view's
        // lifecycle.
        Glide.with(ChatsAdapter.ViewHolder.getProfileImage(holder)).load(R.drawable.empty_user).into(ChatsAdapter.ViewHolder.getProfileImage(holder));
    }

    @Override
    public final void onSuccessImageReceived(final Bitmap bitmapImage) {
        final Bitmap scaledImage = Bitmaps.scaleBitmapIfNeeded(bitmapImage, 2048);
        adapter.activity.runOnUiThread(new MainThreadTask(holder, scaledImage, (byte) 5));
    }
}
