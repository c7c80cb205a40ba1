/*
 * Holds an untyped target and payload. When run, it casts both to the types its kind expects and
 * applies one UI update; any kind other than 2, 5 or 6 does nothing.
 */
package ir.tapsell.plus;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import ir.draralix.cafeeitaa.activities.CleanActivity;
import ir.draralix.cafeeitaa.adapters.AccountsAdapter;
import ir.draralix.cafeeitaa.adapters.ChatsAdapter;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;

/**
 * Work posted to the main thread. Kind 2: an account photo into its row (AccountsAdapter). Kind 5: a chat photo into its row. Kind 6: CleanActivity shows
 * the loaded dialogs.
 */
public final class MainThreadTask implements Runnable {
    /**
     * What this holds depends on kind: a row's view holder for kinds 2 and 5, a CleanActivity for
     * kind 6. A mismatched pair throws ClassCastException in run.
     */
    public final Object target;
    public final Object payload;
    public final byte kind;

    public MainThreadTask(Object target, Object payload, byte kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                // Glide is bound to the row's own image view, so the load follows that view's
                // lifecycle. Loading into the same view replaces any earlier request for it, which
                // matters when rows are recycled.
                Glide.with(AccountsAdapter.ViewHolder.getProfileImage((AccountsAdapter.ViewHolder) target)).load((Bitmap) payload).into(AccountsAdapter.ViewHolder.getProfileImage((AccountsAdapter.ViewHolder) target));
                return;
            case 5:
                Glide.with(ChatsAdapter.ViewHolder.getProfileImage((ChatsAdapter.ViewHolder) target)).load((Bitmap) payload).into(ChatsAdapter.ViewHolder.getProfileImage((ChatsAdapter.ViewHolder) target));
                return;
            case 6:
                // The payload must be the loaded dialogs result; CleanActivity fills its list from
                // it.
                CleanActivity.callPopulateChats((CleanActivity) target, (TLRPC.messages_Dialogs) payload);
                return;
            default:
        }
    }
}
