/*
 * Shows the saved accounts as overlapping round avatars in a header, in the same saved order the
 * dialog uses. Each bind shifts the avatar left over the one before, gives the active account
 * (read from the "UserID" preference) an orange border and every other account a white one, and
 * fills the image from PROFILE_CACHE or fetches it in two steps. Every avatar runs the same
 * onClick, and reload rereads the store after the accounts or their order change.
 */
package ir.draralix.cafeeitaa.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.base.Application;
import ir.draralix.cafeeitaa.models.Account;
import ir.draralix.cafeeitaa.models.Result;
import ir.draralix.cafeeitaa.server.eitaapi.ImageLocation;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;
import ir.tapsell.plus.AccountStore;
import ir.tapsell.plus.EitaApiHelper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * پشتهٔ حساب‌ها در هدر.
 *  - تپ روی هر عکس → اجرای onClick.
 *  - حاشیه عکس: نارنجی برای حساب فعال، سفید برای بقیه.
 */
public class AccountStackAdapter extends RecyclerView.Adapter<AccountStackAdapter.ViewHolder> {

    private final Activity activity;
    private List<Account> accounts;
    /**
     * Runs on a tap on any avatar; it is not told which avatar was tapped.
     */
    private final Runnable onClick;
    /**
     * Overlap width in pixels, fixed at construction.
     */
    private final int overlapPx;

    /** عکس‌های بارگذاری‌شده هر حساب (برای همگامی دیالوگ) */
    public static final Map<String, Bitmap> PROFILE_CACHE = new ConcurrentHashMap<>();

    public AccountStackAdapter(Activity activity, Runnable onClick) {
        this.activity = activity;
        this.onClick = onClick;
        // Uses the same ordering as the dialog, so both views show the accounts in one sequence.
        this.accounts = AccountDialogAdapter.ordered(AccountStore.getInstance().getAccounts());
        // هم‌پوشانی ۱۴dp در هر گام.
        float density = activity.getResources().getDisplayMetrics().density;
        // Converts 14dp to pixels and truncates; example: a density of 2.75 gives 38.5, stored as
        // 38.
        this.overlapPx = (int) (14 * density);
    }

    /** بازخوانی ترتیب حساب‌ها. */
    public void reload() {
        // Replaces the list rather than editing it, then redraws every item.
        accounts = AccountDialogAdapter.ordered(AccountStore.getInstance().getAccounts());
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_stack_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Account account = accounts.get(position);

        // هر عکس به جز اولی روی عکس قبلی هم‌پوشانی دارد.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Both branches are set because recycled views keep their old margins; a view reused at
        // position 0 would otherwise keep a negative margin. Example: with overlapPx of 42, each
        // later avatar slides 42px over the one before it.
        lp.leftMargin = (position == 0) ? 0 : -overlapPx;
        holder.itemView.setLayoutParams(lp);

        // The preference is read on every bind, so a rebind after the active user changes moves
        // the orange border.
        boolean isCurrent = account.getUserId() != null
                && account.getUserId().equals(PreferenceManager
                .getDefaultSharedPreferences(Application.appContext).getString("UserID", null));
        // حاشیهٔ عکس: نارنجی برای حساب فعال، سفید برای بقیه.
        holder.stack_iv.setBorderColor(activity.getResources().getColor(isCurrent ? R.color.orange : R.color.white));

        holder.userId = account.getUserId();
        // Same cache lookup the dialog rows use; a miss shows the placeholder and starts a fetch.
        Bitmap cached = PROFILE_CACHE.get(account.getUserId());
        if (cached != null) {
            Glide.with(holder.stack_iv).load(cached).into(holder.stack_iv);
        } else {
            Glide.with(holder.stack_iv)
                    .load(R.drawable.empty_user)
                    .into(holder.stack_iv);
            // The placeholder stays until AccountStackImageListener receives the image.
            loadProfile(account, holder);
        }
        // تپ روی هر عکس پشته → اجرای onClick
        holder.itemView.setOnClickListener(v -> onClick.run());
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    private void loadProfile(Account account, ViewHolder holder) {
        EitaApiHelper eita = new EitaApiHelper(account.getUserId(), account.getAuth(), account.getAccess(), account.getImei());
        // Fetches with this account's own credentials; the reply arrives in the callback.
        eita.fetchSelfUser(activity, (Result result) -> onSelfUserLoaded(eita, account, holder, result));
    }

    /** BillingSetupListener kind 1: the account's user info has come back. */
    public static void invokeLoadProfileCallback(AccountStackAdapter adapter, EitaApiHelper eita, Account account, ViewHolder holder, Result result) {
        // Static entry point into the private handler for callers outside this class.
        adapter.onSelfUserLoaded(eita, account, holder, result);
    }

    private void onSelfUserLoaded(EitaApiHelper eita, Account account, ViewHolder holder, Result result) {
        // Only an "ok" status carrying a TL_userFull goes on to fetch the photo, which is
        // delivered to AccountStackImageListener; any other result leaves the placeholder.
        if (result.getStatus().equals("ok") && result.getMessage() instanceof TLRPC.TL_userFull) {
            eita.fetchPhotoPeer(activity, ImageLocation.getForUserOrChat(((TLRPC.TL_userFull) result.getMessage()).user, 1),
                    new AccountStackImageListener(this, account, holder));
        }
    }

    /**
     * Static accessor for the private activity field.
     */
    public static Activity getActivity(AccountStackAdapter adapter) {
        return adapter.activity;
    }

    /**
     * Looks up the avatar view once, when the row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView stack_iv;
        /** The user id of the account the row shows now. */
        String userId;

        public ViewHolder(View itemView) {
            super(itemView);
            stack_iv = itemView.findViewById(R.id.stack_iv);
        }
    }
}
