/*
 * Handles a finished profile image for an AccountsAdapter row addressed by list position. It
 * scales the bitmap with 2048, stores it on the profile model at that position, then posts
 * MainThreadTask with mode byte 2; nothing is cached and failures are ignored.
 */
package ir.draralix.cafeeitaa.adapters;

import android.graphics.Bitmap;

import ir.draralix.cafeeitaa.server.eitaapi.Bitmaps;
import ir.draralix.cafeeitaa.server.eitaapi.ImageResultListener;
import ir.tapsell.plus.MainThreadTask;

public final class AccountsImageListener implements ImageResultListener {

    public final int position;
    public final AccountsAdapter.ViewHolder holder;
    public final AccountsAdapter adapter;

    public AccountsImageListener(AccountsAdapter adapter, int position, AccountsAdapter.ViewHolder holder) {
        this.position = position;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onFailImageReceived(String newQHash) {

    }

    @Override
    public final void onSuccessImageReceived(final Bitmap bitmapImage) {

        final Bitmap scaledImage = Bitmaps.scaleBitmapIfNeeded(bitmapImage, 2048);

        // The position was fixed when the listener was created; if the list has since shrunk to
        // that size or below, the result is dropped rather than letting get() throw.
        if (position >= AccountsAdapter.getProfiles(adapter).size())
            return;

        AccountsAdapter.getProfiles(adapter).get(position).setProfileImage(scaledImage);
        AccountsAdapter.getActivity(adapter).runOnUiThread(new MainThreadTask(holder, scaledImage, (byte) 2));
    }

}
