/*
 * Handles a finished profile-image download for one AccountStackAdapter row in the same way as
 * AccountDialogImageListener, except that the ImageApplyRunnable gets mode byte 1. The bitmap is
 * passed through Bitmaps.scaleBitmapIfNeeded with 256 and cached by user id only when both id and
 * bitmap are non-null.
 */
package ir.draralix.cafeeitaa.adapters;

import android.graphics.Bitmap;

import ir.draralix.cafeeitaa.models.Account;
import ir.draralix.cafeeitaa.server.eitaapi.Bitmaps;
import ir.draralix.cafeeitaa.server.eitaapi.ImageResultListener;

import java.util.Objects;

public final class AccountStackImageListener implements ImageResultListener {

    public final Account account;
    public final AccountStackAdapter.ViewHolder viewHolder;
    public final AccountStackAdapter adapter;

    public AccountStackImageListener(AccountStackAdapter adapter, Account account, AccountStackAdapter.ViewHolder viewHolder) {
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
        if (account.getUserId() != null && bitmapSmall != null)
            AccountStackAdapter.PROFILE_CACHE.put(account.getUserId(), bitmapSmall);
        // The row is left alone if it has been bound to another account meanwhile.
        ImageApplyRunnable apply = new ImageApplyRunnable(viewHolder, bitmapSmall, (byte) 1);
        AccountStackAdapter.getActivity(adapter).runOnUiThread(() -> {
            // The id comparison runs inside the posted task, so it checks the holder's binding
            // when the image is applied, not when the download finished.
            if (Objects.equals(account.getUserId(), viewHolder.userId)) apply.run();
        });
    }
}
