/*
 * Shows accounts as selectable rows, each with a phone number, an optional coin count and a
 * profile picture. The selection is a list of Account objects matched by user id. Row taps add or
 * remove entries, and selectAll and clearAll replace the whole list. Pictures come from a static
 * cache keyed by user id that all instances share. On a miss, a helper built from the account's
 * credentials fetches the user and then the user's photo. That result goes to a
 * SelectAccountImageListener along with this adapter, the user id and the holder.
 */
package ir.draralix.cafeeitaa.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.models.Account;
import ir.draralix.cafeeitaa.models.Result;
import ir.draralix.cafeeitaa.server.eitaapi.ImageLocation;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;
import ir.tapsell.plus.EitaApiHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SelectAccountAdapter extends RecyclerView.Adapter<SelectAccountAdapter.ViewHolder> {

    /**
     * Keyed by user id and shared by every instance. This class only reads it; getProfileCache
     * exposes it to other code.
     */
    private static final Map<String, Bitmap> PROFILE_CACHE = new ConcurrentHashMap<>();

    private final List<Account> accounts;

    private final Activity activity;
    /**
     * Holds Account references, but membership is decided by user id, so a different Account
     * object with the same id counts as selected.
     */
    private final List<Account> selected = new ArrayList<>();
    private boolean showCoins = false;

    public SelectAccountAdapter(List<Account> accounts, Activity activity) {
        this.accounts = accounts;
        this.activity = activity;
    }

    private boolean isSelected(Account account) {
        for (Account account1 : selected) {
            // An entry with a null user id never matches. The equals call also returns false when
            // the looked-up account's id is null.
            if (account1.getUserId() != null && account1.getUserId().equals(account.getUserId())) {
                return true;
            }
        }
        return false;
    }

    public void clearAll() {
        selected.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller alter the selection
     * the rows show.
     */
    public List<Account> getSelected() {
        return selected;
    }

    /**
     * Builds a fresh helper on each call from the account's stored credentials, then asks for the
     * account's own user. The callback continues in the private onProfileLoaded.
     */
    private void loadProfile(Account account, ViewHolder holder, String userId) {
        EitaApiHelper eitaApiHelper = new EitaApiHelper(
                account.getUserId(),
                account.getAuth(),
                account.getAccess(),
                account.getImei()
        );
        eitaApiHelper.fetchSelfUser(activity, result -> onProfileLoaded(eitaApiHelper, userId, holder, result));
    }

    /** BillingSetupListener's default kind: the account's user info has come back. */
    public static void onProfileLoaded(SelectAccountAdapter adapter, EitaApiHelper eitaApiHelper, String userId, ViewHolder holder, Result result) {
        adapter.onProfileLoaded(eitaApiHelper, userId, holder, result);
    }

    private void onProfileLoaded(EitaApiHelper eitaApiHelper, String userId, ViewHolder holder, Result result) {
        // The photo is only requested when the status is "ok" and the message is a TL_userFull;
        // otherwise the row keeps its placeholder. A null status would throw here.
        if (result.getStatus().equals("ok") && (result.getMessage() instanceof TLRPC.TL_userFull)) {
            TLRPC.TL_userFull user = (TLRPC.TL_userFull) result.getMessage();
            ImageLocation imageLocation = ImageLocation.getForUserOrChat(user.user, 1);
            eitaApiHelper.fetchPhotoPeer(activity, imageLocation, new SelectAccountImageListener(this, userId, holder));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Account account = accounts.get(position);
        String userId = account.getUserId();
        // Records which account this recycled row shows now, so a late image result can be
        // compared against the user id it was requested for.
        holder.userId = userId;
        holder.username_iv.setText(account.getPhone());

        // coin_lyt may be absent from the inflated layout, so the coin views are only touched when
        // it was found.
        if (holder.coin_lyt != null) {
            holder.coin_lyt.setVisibility(showCoins ? View.VISIBLE : View.GONE);
            if (showCoins) holder.coin_tv.setText(String.valueOf(account.getCoin()));
        }
        holder.tick_lyt.setVisibility(isSelected(account) ? View.VISIBLE : View.GONE);

        // A null user id skips the cache lookup, shows the placeholder and still starts a fetch.
        Bitmap profile = userId != null ? PROFILE_CACHE.get(userId) : null;
        if (profile != null) Glide.with(holder.profile_iv).load(profile).into(holder.profile_iv);
        else {
            Glide.with(holder.profile_iv).load(R.drawable.empty_user).into(holder.profile_iv);
            // Each cache miss starts a new fetch, so rebinding the same row before the cache is
            // filled fetches again.
            loadProfile(account, holder, userId);
        }

        // The handler works on the account captured at bind time. It flips only this row's tick
        // without notifying the adapter, since no other row changes.
        holder.account_bt.setOnClickListener(view -> {
            if (isSelected(account)) {
                // This branch runs only when isSelected found a match, which requires a non-null
                // id, so userId.equals cannot throw here. Only the first entry with that id is
                // removed.
                for (int i = 0; i < selected.size(); i++) {
                    if (userId.equals(selected.get(i).getUserId())) {
                        selected.remove(i);
                        break;
                    }
                }
                holder.tick_lyt.setVisibility(View.GONE);
            } else {
                selected.add(account);
                holder.tick_lyt.setVisibility(View.VISIBLE);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.join_account_item, parent, false));
    }

    /**
     * Replaces the selection with every account, then rebinds so every row's tick reflects it.
     */
    public void selectAll() {
        selected.clear();
        selected.addAll(accounts);
        notifyDataSetChanged();
    }

    public static Map<String, Bitmap> getProfileCache() {
        return PROFILE_CACHE;
    }

    public static Activity getActivity(SelectAccountAdapter adapter) {
        return adapter.activity;
    }

    /**
     * Rebinds all rows so each one shows or hides its coin panel and fills in the count.
     */
    public void setShowCoins(boolean showCoins) {
        this.showCoins = showCoins;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView profile_iv;
        View tick_lyt, account_bt, coin_lyt;
        AppCompatTextView username_iv, coin_tv;
        /** The user id of the account the row shows now. */
        String userId;

        public ViewHolder(View itemView) {
            super(itemView);
            profile_iv = itemView.findViewById(R.id.profile_iv);
            tick_lyt = itemView.findViewById(R.id.tick_lyt);
            account_bt = itemView.findViewById(R.id.account_bt);
            username_iv = itemView.findViewById(R.id.username_iv);
            coin_lyt = itemView.findViewById(R.id.coin_lyt);
            coin_tv = itemView.findViewById(R.id.coin_tv);
        }
    }
}
