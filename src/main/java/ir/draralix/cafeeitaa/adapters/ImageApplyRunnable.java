/*
 * Bundles a row holder, a bitmap and a kind code into a Runnable. When run, it casts the holder to
 * one of four adapters' holder types by kind and has Glide load the bitmap into that holder's
 * image view.
 */
package ir.draralix.cafeeitaa.adapters;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public final class ImageApplyRunnable implements Runnable {
    // Selects which adapter's holder type receives the bitmap
    public final byte kind;
    public final RecyclerView.ViewHolder viewHolder;
    public final Bitmap bitmap;

    public ImageApplyRunnable(RecyclerView.ViewHolder viewHolder, Bitmap bitmap, byte kind) {
        this.kind = kind;
        this.viewHolder = viewHolder;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // Kinds 0, 1 and 2 pick the dialog, stack and advance holders, and any other value falls
        // to the select-account holder. A holder whose class does not match its kind fails the
        // cast with ClassCastException.
        switch (kind) {
            case 0:
                AccountDialogAdapter.ViewHolder dialogHolder = (AccountDialogAdapter.ViewHolder) viewHolder;
                Glide.with(dialogHolder.profile_iv).load(bitmap).into(dialogHolder.profile_iv);
                break;
            case 1:
                AccountStackAdapter.ViewHolder stackHolder = (AccountStackAdapter.ViewHolder) viewHolder;
                Glide.with(stackHolder.stack_iv).load(bitmap).into(stackHolder.stack_iv);
                break;
            case 2:
                AdvanceAdapter.ViewHolder advanceHolder = (AdvanceAdapter.ViewHolder) viewHolder;
                Glide.with(advanceHolder.profile_iv).load(bitmap).into(advanceHolder.profile_iv);
                break;
            default:
                SelectAccountAdapter.ViewHolder selectHolder = (SelectAccountAdapter.ViewHolder) viewHolder;
                Glide.with(selectHolder.profile_iv).load(bitmap).into(selectHolder.profile_iv);
                break;
        }
    }
}
