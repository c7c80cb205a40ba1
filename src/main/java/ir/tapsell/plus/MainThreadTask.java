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
    public final Object a;
    public final Object b;
    public final byte c;

    public MainThreadTask(Object a, Object b, byte kind) {
        this.a = a;
        this.b = b;
        this.c = kind;
    }

    @Override
    public void run() {
        switch (c) {
            case 2:
                Glide.with(AccountsAdapter.ViewHolder.getProfileImage((AccountsAdapter.ViewHolder) a)).load((Bitmap) b).into(AccountsAdapter.ViewHolder.getProfileImage((AccountsAdapter.ViewHolder) a));
                return;
            case 5:
                Glide.with(ChatsAdapter.ViewHolder.getProfileImage((ChatsAdapter.ViewHolder) a)).load((Bitmap) b).into(ChatsAdapter.ViewHolder.getProfileImage((ChatsAdapter.ViewHolder) a));
                return;
            case 6:
                CleanActivity.callPopulateChats((CleanActivity) a, (TLRPC.messages_Dialogs) b);
                return;
            default:
        }
    }
}
