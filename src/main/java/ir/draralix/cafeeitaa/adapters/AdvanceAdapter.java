/*
 * Lists accounts with their phone number and coin count and lets several be chosen into the static
 * choose_account list. Taps toggle one entry, and checkAll and unCheckAll change the list in bulk.
 * Membership is decided by user id, and all three do nothing while AdvanceService.inAppRunning is
 * set. Profile pictures come from the static PROFILE_CACHE keyed by user id. A miss shows a
 * placeholder and starts a fetch through the account's own API helper, whose reply reaches
 * AdvanceImageListener with the holder and id.
 */
package ir.draralix.cafeeitaa.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.base.Application;
import ir.draralix.cafeeitaa.models.Account;
import ir.draralix.cafeeitaa.models.Result;
import ir.draralix.cafeeitaa.server.eitaapi.ImageLocation;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;
import ir.tapsell.plus.EitaApiHelper;
import ir.tapsell.plus.AdvanceService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdvanceAdapter extends RecyclerView.Adapter<AdvanceAdapter.ViewHolder> {

    /**
     * Static, so the selection is shared by every instance and outlives any one adapter. Entries
     * are Account objects, but the code matches them only by getUserId().
     */
    public static List<Account> choose_account = new ArrayList<>();
    /**
     * A ConcurrentHashMap rejects null keys, which is why bind checks the id for null before a
     * lookup.
     */
    private static final Map<String, Bitmap> PROFILE_CACHE = new ConcurrentHashMap<>();
    String order_type;
    List<Account> accounts;
    Activity activity;

    public AdvanceAdapter(List<Account> accounts, Activity activity, String order_type) {
        this.accounts = accounts;
        this.activity = activity;
        this.order_type = order_type;
    }

    public static Map<String, Bitmap> getProfileCache() {
        return PROFILE_CACHE;
    }

    /**
     * Fetches the account's full user and forwards the reply together with the holder and user id.
     */
    private void getProfile(EitaApiHelper api, ViewHolder holder, String id) {
        api.fetchSelfUser(activity, result -> loadProfileImage(api, holder, id, result));

    }

    /** BillingSetupListener kind 2: the account's user info has come back. */
    public static void loadProfileImage(AdvanceAdapter adapter, EitaApiHelper api, ViewHolder holder, String id, Result result) {
        adapter.loadProfileImage(api, holder, id, result);
    }

    /**
     * Failures and non-TL_userFull messages are dropped, leaving the placeholder in place.
     */
    private void loadProfileImage(EitaApiHelper api, ViewHolder holder, String id, Result result) {
        if (result.getStatus().equals("ok"))
            if (result.getMessage() instanceof TLRPC.TL_userFull) {
                api.fetchPhotoPeer(activity, ImageLocation.getForUserOrChat(((TLRPC.TL_userFull) result.getMessage()).user, 1), new AdvanceImageListener(this, holder, id));
            }
    }

    /** DispatchClickListener kind 0: a click on an account's row. */
    public static void onAccountClick(AdvanceAdapter adapter, int position, ViewHolder holder, View v) {
        adapter.onAccountClick(position, holder, v);
    }

    private void onAccountClick(int position, ViewHolder holder, View v) {
        // While AdvanceService.inAppRunning is set, selection is frozen: clicks do nothing and bind hides every tick.
        if (!AdvanceService.inAppRunning) {
            boolean in = false;
            // A match is removed and marks the tap as a deselect. For example, with choose_account
            // [A, B], tapping B leaves [A] and hides B's tick, while tapping C appends C and shows
            // its tick.
            for (int i = 0; i < choose_account.size(); i++)
                if (choose_account.get(i).getUserId().equals(accounts.get(position).getUserId())) {
                    choose_account.remove(i);
                    in = true;
                }
            if (!in) {
                choose_account.add(accounts.get(position));
                // Only this holder's tick changes and no other row is affected, so nothing is
                // rebound.
                holder.tick_lyt.setVisibility(View.VISIBLE);
            } else {
                holder.tick_lyt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends every listed account whose user id is not already chosen, then rebinds so all ticks
     * show. For example, with choose_account [B] and accounts [A, B, C], the result is [B, A, C].
     * A second call adds nothing.
     */
    public void checkAll() {
        if (!AdvanceService.inAppRunning) {
            for (int i = 0; i < accounts.size(); i++) {
                boolean in = false;
                for (int j = 0; j < choose_account.size(); j++)
                    if (choose_account.get(j).getUserId().equals(accounts.get(i).getUserId())) {
                        in = true;
                    }
                if (!in) {
                    choose_account.add(accounts.get(i));
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A cached bitmap is shown directly. Otherwise the image is requested through a EitaApiHelper built
        // from this account's credentials.
        String id = accounts.get(position).getUserId();
        holder.userId = id;
        Bitmap bitmap = null;
        // Guarded because ConcurrentHashMap.get throws on a null key.
        if (id != null)
            bitmap = PROFILE_CACHE.get(id);
        if (bitmap != null) {
            Glide.with(holder.profile_iv).load(bitmap).into(holder.profile_iv);
        } else {
            // The placeholder goes in first so a recycled row does not keep the previous account's
            // picture while the request runs.
            Glide.with(holder.profile_iv).load(R.drawable.empty_user).into(holder.profile_iv);
            EitaApiHelper api = new EitaApiHelper(accounts.get(position).getUserId(),
                    accounts.get(position).getAuth(), accounts.get(position).getAccess(), accounts.get(position).getImei());
            getProfile(api, holder, id);
        }

        // The lambda captures position at bind time. Bulk changes call notifyDataSetChanged, which
        // rebinds rows with fresh positions.
        holder.account_bt.setOnClickListener(v -> onAccountClick(position, holder, v));

        holder.username_iv.setText(accounts.get(position).getPhone());

        holder.coin_count_iv.setText(String.valueOf(accounts.get(position).getCoin()));

        // Recomputed on every bind because holders are recycled. While the service runs, all ticks
        // are hidden whatever choose_account holds.
        if (!AdvanceService.inAppRunning) {
            boolean in = false;
            for (int i = 0; i < choose_account.size(); i++)
                if (choose_account.get(i).getUserId().equals(accounts.get(position).getUserId())) {
                    in = true;
                }

            if (in) {
                holder.tick_lyt.setVisibility(View.VISIBLE);
            } else {
                holder.tick_lyt.setVisibility(View.GONE);
            }
        } else
            holder.tick_lyt.setVisibility(View.GONE);
    }


    @Override
    public AdvanceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdvanceAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.advance_item, parent, false));
    }

    /**
     * Keeps only entries whose user id equals the value stored under "UserID" in the default
     * shared preferences, then rebinds. If no value is stored, the comparison with null fails for
     * every entry and the list empties.
     */
    public void unCheckAll() {
        if (!AdvanceService.inAppRunning) {
            String token = PreferenceManager.getDefaultSharedPreferences(Application.appContext).getString("UserID", null);

            // Walks backwards so that a removal does not shift the indices still to be visited.
            for (int i = choose_account.size() - 1; i >= 0; i--)
                if (!choose_account.get(i).getUserId().equals(token))
                    choose_account.remove(i);
            notifyDataSetChanged();
        }
    }

    /**
     * The fields are package-private and are read directly by this adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView profile_iv;
        AppCompatTextView username_iv, coin_count_iv;
        View tick_lyt, account_bt;
        /** The user id of the account the row shows now. */
        String userId;

        public ViewHolder(View itemView) {
            super(itemView);
            profile_iv = itemView.findViewById(R.id.profile_iv);
            tick_lyt = itemView.findViewById(R.id.tick_lyt);
            account_bt = itemView.findViewById(R.id.account_bt);
            coin_count_iv = itemView.findViewById(R.id.coin_count_iv);
            username_iv = itemView.findViewById(R.id.username_iv);
        }
    }
}
