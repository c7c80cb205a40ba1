/*
 * Shows the saved accounts as rows in a dialog, where the user can filter them by phone, reorder
 * them by dragging, switch to one, or delete one after a confirmation. Two lists are kept: full
 * holds the editable order that saveOrder writes, and shown is the same list object until filter
 * builds a separate list of matches. Switching accounts, or deleting the active one, writes the
 * login, token and user id to AppData, restarts at SplashActivity and finishes the host activity.
 * Profile images come from AccountStackAdapter's shared cache, or are fetched in two steps, first
 * the user info and then the photo.
 */
package ir.draralix.cafeeitaa.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.activities.SplashActivity;
import ir.draralix.cafeeitaa.base.Application;
import ir.draralix.cafeeitaa.models.Account;
import ir.draralix.cafeeitaa.models.Result;
import ir.draralix.cafeeitaa.server.eitaapi.ImageLocation;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;
import ir.tapsell.plus.AccountStore;
import ir.tapsell.plus.AppData;
import ir.tapsell.plus.EitaApiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * لیست حساب‌ها داخل دیالوگ. هر سطر: عکس پروفایل، شماره + سکه، دکمه حذف.
 *
 * ترتیب نمایش با درگ‌اند‌دراپ تغییر می‌کند و در SharedPreferences
 * (کلید "AccountsOrder") پایدار می‌شود.
 *
 * رفتار: تپ روی سطر → حساب فعال عوض می‌شود و برنامه از سپلش دوباره شروع می‌شود.
 */
public class AccountDialogAdapter extends RecyclerView.Adapter<AccountDialogAdapter.ViewHolder> {

    /**
     * Host activity, used as the context for confirm dialogs and network fetches, and to start
     * SplashActivity and finish itself.
     */
    private final Activity activity;
    /** ترتیب قابل‌ویرایش (مرجع ذخیره‌سازی) */
    private final List<Account> full;
    /** آنچه الان نمایش داده می‌شود (بعد از جستجو) */
    private List<Account> shown;
    /**
     * Run at the end of saveOrder, so the owner can refresh views that depend on the order; it may
     * be null.
     */
    private final Runnable onDataChanged;
    /**
     * Reads and writes the active login, token and user id, and supplies the preferences that
     * saveOrder writes to.
     */
    private final AppData appData = new AppData();
    /** وقتی جستجوی فعال است، درگ‌اند‌دراپ غیرفعال می‌شود */
    private boolean filtered = false;

    public AccountDialogAdapter(Activity activity, Runnable onDataChanged) {
        this.activity = activity;
        this.onDataChanged = onDataChanged;
        // full starts in the saved order and shown points at the same list, so drag positions and
        // displayed positions match until a filter is applied.
        this.full = ordered(AccountStore.getInstance().getAccounts());
        this.shown = full;
    }

    /** فیلتر بر اساس شماره موبایل. */
    public void filter(String query) {
        // A null or whitespace-only query clears the filter and reuses full itself rather than a
        // copy.
        String q = query == null ? "" : query.trim();
        if (q.isEmpty()) {
            shown = full;
            filtered = false;
        } else {
            // Substring match on the phone that keeps full's order; accounts with no phone never
            // match. Example: query "912" keeps "09121234567" and drops "09351234567".
            java.util.ArrayList<Account> out = new java.util.ArrayList<>();
            for (Account a : full)
                if (a.getPhone() != null && a.getPhone().contains(q))
                    out.add(a);
            shown = out;
            filtered = true;
        }
        // The whole list is redrawn because rows may appear or vanish at any position.
        notifyDataSetChanged();
    }

    /**
     * Tells whether onMove will accept moves; it is false while a filter is active.
     */
    public boolean isDragEnabled() {
        return !filtered;
    }

    /**
     * اعمال ترتیب ذخیره‌شده روی لیست (شناسه‌های قدیمی نادیده گرفته می‌شوند؛
     * حساب‌های تازه به ته لیست اضافه می‌شوند).
     */
    public static List<Account> ordered(List<Account> accounts) {
        // The saved order is a comma-separated list of user ids; empty pieces, such as the one a
        // trailing comma leaves, are skipped.
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(Application.appContext);
        List<String> order = new ArrayList<>();
        String saved = p.getString("AccountsOrder", "");
        if (saved != null && !saved.isEmpty())
            for (String id : saved.split(","))
                if (!id.isEmpty()) order.add(id);
        // With no saved order the input list is returned unchanged, as the same object and not a
        // copy.
        if (order.isEmpty()) return accounts;
        List<Account> out = new ArrayList<>();
        // Walks the saved ids in order and takes the first account with each id. Ids with no
        // matching account are ignored, and a repeated id adds its account only once. Example:
        // saved "b,x,a" with accounts [a, b, c] gives [b, a] at this point.
        for (String id : order)
            for (Account a : accounts)
                if (id.equals(a.getUserId()) && !containsId(out, a.getUserId())) {
                    out.add(a);
                    break;
                }
        // Accounts not placed yet are appended in their store order, so the example ends as [b, a,
        // c]. Accounts with a null user id never match in containsId, so all of them land here.
        for (Account a : accounts)
            if (!containsId(out, a.getUserId())) out.add(a);
        return out;
    }

    /**
     * Linear scan; a null id never matches because only non-null user ids are compared.
     */
    private static boolean containsId(List<Account> list, String id) {
        for (Account a : list)
            if (a.getUserId() != null && a.getUserId().equals(id)) return true;
        return false;
    }

    /** انتقال سطر (درگ‌اند‌دراپ) */
    public boolean onMove(int from, int to) {
        if (filtered) return false; // درگ روی لیست فیلترشده معنی ندارد
        // Out-of-range positions are rejected instead of letting remove or add throw.
        if (from < 0 || to < 0 || from >= full.size() || to >= full.size()) return false;
        // Removing and then inserting at the target shifts the items in between; example: [a, b,
        // c] with from 0 and to 2 becomes [b, c, a]. The new order is only persisted when
        // saveOrder is called.
        Account moved = full.remove(from);
        full.add(to, moved);
        notifyItemMoved(from, to);
        return true;
    }

    /** پایدار کردن ترتیب دائمی */
    public void saveOrder() {
        // Ids are taken from full, not shown, so a later call to ordered rebuilds this exact
        // sequence.
        List<String> ids = new ArrayList<>();
        for (Account a : full) ids.add(a.getUserId());
        appData.prefs.edit()
                .putString("AccountsOrder", TextUtils.join(",", ids))
                .apply();
        // The callback runs once the write is queued; apply writes to disk asynchronously.
        if (onDataChanged != null) onDataChanged.run();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_dialog_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions index shown, which is either full or the filtered copy.
        Account account = shown.get(position);

        holder.phone_tv.setText(account.getPhone());
        holder.coin_tv.setText(String.valueOf(account.getCoin()));

        // Computed once per bind against AppData's active user id; the click handler below
        // captures this value.
        boolean isCurrent = account.getUserId() != null && account.getUserId().equals(appData.getUserId());
        holder.current_tick.setVisibility(isCurrent ? View.VISIBLE : View.GONE);

        holder.userId = account.getUserId();
        // The cache is keyed by user id and is filled outside this adapter; on a miss the
        // placeholder is shown and a fetch starts.
        Bitmap bitmap = AccountStackAdapter.PROFILE_CACHE.get(account.getUserId());
        if (bitmap != null) {
            Glide.with(holder.profile_iv).load(bitmap).into(holder.profile_iv);
        } else {
            Glide.with(holder.profile_iv)
                    .load(R.drawable.empty_user)
                    .into(holder.profile_iv);
            // The placeholder shows until AccountDialogImageListener receives the fetched image.
            loadProfile(account, holder);
        }

        // تپ روی سطر → حساب فعال عوض شود و برنامه از سپلش دوباره شروع شود
        holder.row_lyt.setOnClickListener(v -> {
            // Tapping the account that is already active does nothing.
            if (isCurrent) return;
            // The tapped account becomes active when its token and user id are written; the splash
            // screen then starts again with these values.
            appData.setLogin(true);
            appData.setToken(account.getToken());
            appData.setUserId(account.getUserId());
            activity.startActivity(new Intent(activity, SplashActivity.class));
            activity.overridePendingTransition(R.anim.enter, R.anim.exit);
            activity.finish();
        });

        // دکمه حذف → تأیید → حذف
        holder.delete_bt.setOnClickListener(v -> confirmDelete(account));
    }

    /**
     * Nothing is deleted until the user presses the dialog's confirm button.
     */
    private void confirmDelete(Account account) {
        showConfirm("حذف حساب",
                "آیا " + account.getPhone() + " حذف شود؟",
                v -> deleteAccount(account));
    }

    /**
     * حذف حساب: از فروشگاه حذف می‌شود.
     *  - اگر هیچ حسابی نماند → وضعیت ورود پاک و سپلش باز می‌شود.
     *  - اگر حساب فعال حذف شد → اولین حساب باقی‌مانده فعال و سپلش باز می‌شود.
     * وقتی حساب فعال حذف نشده فقط لیست به‌روز و ترتیب ذخیره می‌شود.
     */
    private void deleteAccount(Account account) {
        // Compared against appData.getUserId() before the store removal.
        boolean wasCurrent = account.getUserId() != null && account.getUserId().equals(appData.getUserId());
        // The store's list is read again after the removal to decide which of the three outcomes
        // applies.
        AccountStore.getInstance().removeAccount(account.getUserId());
        List<Account> remaining = AccountStore.getInstance().getAccounts();

        // If the last account is gone, the login state is cleared and the app restarts at the
        // splash screen.
        if (remaining.isEmpty()) {
            appData.setLogin(false);
            appData.setToken(null);
            appData.setUserId(null);
            activity.startActivity(new Intent(activity, SplashActivity.class));
            activity.overridePendingTransition(R.anim.enter, R.anim.exit);
            activity.finish();
            return;
        }

        // If the active account was removed, the first remaining account in the store's own order,
        // not the dialog's saved order, becomes active.
        if (wasCurrent) {
            // حساب بعدی فعال شود و برنامه از سپلش دوباره شروع شود
            Account next = remaining.get(0);
            appData.setLogin(true);
            appData.setToken(next.getToken());
            appData.setUserId(next.getUserId());
            activity.startActivity(new Intent(activity, SplashActivity.class));
            activity.overridePendingTransition(R.anim.enter, R.anim.exit);
            activity.finish();
            return;
        }

        // حذف از لیست‌های درون حافظه + ذخیره و تازه‌سازی UI
        removeById(full, account.getUserId());
        // While filtered, shown is a separate list, so the account must be removed from both
        // lists.
        if (shown != full) removeById(shown, account.getUserId());
        notifyDataSetChanged();
        // Saving rewrites the order without the deleted id and then runs onDataChanged.
        saveOrder();
    }

    /**
     * Removes only the first account with this id; null ids never match.
     */
    private void removeById(List<Account> list, String id) {
        for (int i = 0; i < list.size(); i++)
            if (list.get(i).getUserId() != null && list.get(i).getUserId().equals(id)) {
                list.remove(i);
                return;
            }
    }

    /** دیالوگ تأیید ساده (همان notice_dialog دکمه‌دار) */
    private void showConfirm(String title, String description, View.OnClickListener confirm) {
        // Reuses the notice dialog layout with yes and no labels; the close card is made visible
        // so the decline button shows.
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.notice_dialog);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        ((androidx.appcompat.widget.AppCompatTextView) dialog.findViewById(R.id.noticeTitle)).setText(title);
        ((androidx.appcompat.widget.AppCompatTextView) dialog.findViewById(R.id.noticeDescription)).setText(description);
        ((androidx.appcompat.widget.AppCompatTextView) dialog.findViewById(R.id.noticeSubmit)).setText("  بله  ");
        ((androidx.appcompat.widget.AppCompatTextView) dialog.findViewById(R.id.noticeClose)).setText("  خیر  ");
        dialog.findViewById(R.id.closeCard).setVisibility(View.VISIBLE);
        // The dialog is cancelled before confirm runs, so it is already gone if the action starts
        // another activity or finishes this one.
        dialog.findViewById(R.id.noticeSubmit).setOnClickListener(v -> {
            dialog.cancel();
            confirm.onClick(v);
        });
        // Declining only closes the dialog.
        dialog.findViewById(R.id.noticeClose).setOnClickListener(v -> dialog.cancel());
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    /**
     * Builds a helper from this account's own credentials, so each row fetches with its own
     * session; the reply arrives in the callback.
     */
    private void loadProfile(Account account, ViewHolder holder) {
        EitaApiHelper eita = new EitaApiHelper(account.getUserId(), account.getAuth(), account.getAccess(), account.getImei());
        eita.fetchSelfUser(activity, (Result result) -> onSelfUserLoaded(eita, account, holder, result));
    }

    /** BillingSetupListener kind 0: the account's user info has come back. */
    public static void invokeLoadProfileCallback(AccountDialogAdapter adapter, EitaApiHelper eita, Account account, ViewHolder holder, Result result) {
        // Static entry point into the private handler for callers outside this class.
        adapter.onSelfUserLoaded(eita, account, holder, result);
    }

    private void onSelfUserLoaded(EitaApiHelper eita, Account account, ViewHolder holder, Result result) {
        // Only an "ok" status carrying a TL_userFull goes on to fetch the photo, which is
        // delivered to AccountDialogImageListener with this adapter, the account and the holder;
        // any other result leaves the placeholder.
        if (result.getStatus().equals("ok") && result.getMessage() instanceof TLRPC.TL_userFull) {
            eita.fetchPhotoPeer(activity, ImageLocation.getForUserOrChat(((TLRPC.TL_userFull) result.getMessage()).user, 1),
                    new AccountDialogImageListener(this, account, holder));
        }
    }

    /**
     * Static accessor for the private activity field.
     */
    public static Activity getActivity(AccountDialogAdapter adapter) {
        return adapter.activity;
    }

    /**
     * Cancels the given dialog.
     */
    public static void dismissDialog(Dialog dialog, View v) {
        dialog.cancel();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding does not search the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View current_tick, row_lyt, delete_bt;
        CircleImageView profile_iv;
        AppCompatTextView phone_tv, coin_tv;
        /** The user id of the account the row shows now. */
        String userId;

        public ViewHolder(View itemView) {
            super(itemView);
            profile_iv = itemView.findViewById(R.id.profile_iv);
            phone_tv = itemView.findViewById(R.id.phone_tv);
            coin_tv = itemView.findViewById(R.id.coin_tv);
            row_lyt = itemView.findViewById(R.id.row_lyt);
            delete_bt = itemView.findViewById(R.id.delete_bt);
            current_tick = itemView.findViewById(R.id.current_tick);
        }
    }
}
