/*
 * Handles a finished profile-image download for one AccountDialogAdapter row. On success the
 * bitmap goes through Bitmaps.scaleBitmapIfNeeded with 256, is cached under the account's user id
 * in AccountStackAdapter.PROFILE_CACHE, and is posted to the UI thread as an ImageApplyRunnable
 * with mode byte 0; a failure changes nothing.
 */
package ir.draralix.cafeeitaa.adapters;

import android.graphics.Bitmap;

import ir.draralix.cafeeitaa.models.Account;
import ir.draralix.cafeeitaa.server.eitaapi.Bitmaps;
import ir.draralix.cafeeitaa.server.eitaapi.ImageResultListener;

import java.util.Objects;

public final class AccountDialogImageListener implements ImageResultListener {

    public final Account account;
    public final AccountDialogAdapter.ViewHolder viewHolder;
    public final AccountDialogAdapter adapter;

    public AccountDialogImageListener(AccountDialogAdapter adapter, Account account, AccountDialogAdapter.ViewHolder viewHolder) {
        this.account = account;
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public final void onFailImageReceived(String newQHash) {
    }

    @Override
    public final void onSuccessImageReceived(final Bitmap bitmapImage) {
        final Bitmap bitmapSmall = Bitmaps.scaleBitmapIfNeeded(bitmapImage, 256);
        // Writes to the same cache that AccountStackImageListener fills, so both lists share
        // entries keyed by user id.
        if (account.getUserId() != null && bitmapSmall != null)
            AccountStackAdapter.PROFILE_CACHE.put(account.getUserId(), bitmapSmall);
        // The row is left alone if it has been bound to another account meanwhile.
        ImageApplyRunnable apply = new ImageApplyRunnable(viewHolder, bitmapSmall, (byte) 0);
        AccountDialogAdapter.getActivity(adapter).runOnUiThread(() -> {
            if (Objects.equals(account.getUserId(), viewHolder.userId)) apply.run();
        });
    }
}
