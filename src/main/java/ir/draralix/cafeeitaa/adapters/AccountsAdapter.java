/*
 * Shows each stored account as a row with its phone number, a tick on the account whose user id
 * matches appData.getUserId(), and a profile picture requested when the account has none stored.
 * Tapping a row opens a notice dialog built by ShowDialog, and its buttons lead to logout,
 * selectAccount or removeAccount. Those methods rewrite the login flag, token and user id in
 * appData. When the active account changes, they start SplashActivity and finish this activity.
 * profiles is taken from AccountStore when the adapter is created and is re-read only in
 * removeAccount.
 */
package ir.draralix.cafeeitaa.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.activities.SplashActivity;
import ir.draralix.cafeeitaa.models.Account;
import ir.draralix.cafeeitaa.models.Result;
import ir.draralix.cafeeitaa.server.eitaapi.ImageLocation;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;
import ir.tapsell.plus.AccountStore;
import ir.tapsell.plus.AppData;
import ir.tapsell.plus.EitaApiHelper;

import java.util.List;

public class AccountsAdapter extends RecyclerView.Adapter<AccountsAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * Source of the active user id that each row is compared against, and target of the login
     * state written when switching or removing.
     */
    private final AppData appData = new AppData();
    /**
     * Row positions captured in click lambdas index into this list, so replacing it must be
     * followed by notifyDataSetChanged, as removeAccount does.
     */
    private List<Account> profiles = AccountStore.getInstance().getAccounts();

    public AccountsAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds a full-width notice dialog whose buttons each cancel the dialog before running their
     * listener. A null title hides the title view, and a null listener1 hides the submit card.
     * btn2 and listener2 are handled separately, so a label can be shown without a callback.
     */
    private void ShowDialog(String title, String description, String btn1, String btn2, View.OnClickListener listener1, View.OnClickListener listener2) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.notice_dialog);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // Full width with a transparent window background, so only the layout's own views are
        // drawn.
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (title != null)
            ((AppCompatTextView) dialog.findViewById(R.id.noticeTitle)).setText(title);
        else
            dialog.findViewById(R.id.noticeTitle).setVisibility(View.GONE);

        ((AppCompatTextView) dialog.findViewById(R.id.noticeDescription)).setText(description);
        ((AppCompatTextView) dialog.findViewById(R.id.noticeSubmit)).setText(btn1);

        // closeCard is made visible only here, so without btn2 it keeps the visibility the layout
        // gives it.
        if (btn2 != null) {
            ((AppCompatTextView) dialog.findViewById(R.id.noticeClose)).setText(btn2);
            dialog.findViewById(R.id.closeCard).setVisibility(View.VISIBLE);
        }
        if (listener1 != null)
            dialog.findViewById(R.id.noticeSubmit).setOnClickListener(v -> cancelDialogAndNotify(dialog, listener1, v));
        else
            dialog.findViewById(R.id.submitCard).setVisibility(View.GONE);

        // With no listener2, the click is set on closeCard instead of the noticeClose text and
        // only dismisses. For example, the active row's dialog passes a "no" label with a null
        // listener2, so its close card shows and just cancels.
        if (listener2 != null)
            dialog.findViewById(R.id.noticeClose).setOnClickListener(v -> confirmDialog(dialog, listener2, v));
        else
            dialog.findViewById(R.id.closeCard).setOnClickListener(v -> cancelDialog(dialog, v));


        dialog.show();
    }

    /**
     * Asks this account's own API helper for its full user, then hands the reply to
     * loadProfileImage with the same holder and position.
     */
    private void getProfile(EitaApiHelper api, ViewHolder holder, int position) {
        api.fetchSelfUser(activity, result -> loadProfileImage(api, position, holder, result));
    }

    /**
     * Static accessors return the adapter's own activity and list fields, not copies.
     */
    public static Activity getActivity(AccountsAdapter adapter) {
        return adapter.activity;
    }

    public static List<Account> getProfiles(AccountsAdapter adapter) {
        return adapter.profiles;
    }

    /**
     * Cancels first, then forwards the clicked view to the submit listener.
     */
    private static void cancelDialogAndNotify(Dialog dialog, View.OnClickListener click, View v) {
        dialog.cancel();
        click.onClick(v);
    }


    /**
     * Same order as cancelDialogAndNotify, used for the second button when it has a listener.
     */
    private static void confirmDialog(Dialog dialog, View.OnClickListener listener, View v) {
        dialog.cancel();
        listener.onClick(v);
    }

    /**
     * Dismisses without any callback. ShowDialog uses it for the close card when no second
     * listener is given.
     */
    public static void cancelDialog(Dialog dialog, View v) {
        dialog.cancel();
    }

    /**
     * Does nothing unless the status is "ok" and the message is a TL_userFull. In that case it
     * requests that user's photo and passes the position and holder to AccountsImageListener as
     * the photo callback.
     */
    private void loadProfileImage(EitaApiHelper api, int position, ViewHolder holder, Result result) {
        if (result.getStatus()
                .equals("ok")) {
            if (result.getMessage() instanceof TLRPC.TL_userFull) {
                api.fetchPhotoPeer(activity, ImageLocation.getForUserOrChat(((TLRPC.TL_userFull) result.getMessage()).user, 1), new AccountsImageListener(this, position, holder));
            }
        }
    }

    /**
     * The row whose user id equals appData.getUserId() only offers removal, which goes through logout.
     * Other rows offer switching or removal.
     */
    private void showAccountOptions(int position, View v) {
        // For example, with profiles [A, B] and A active, tapping A offers yes/no with yes calling
        // logout. Tapping B offers logging in to B or removing B.
        if (profiles.get(position)
                .getUserId()
                .equals(appData.getUserId()))
            ShowDialog(
                    "حذف اکانت",
                    " آیا میخواهید " +
                            profiles.get(position)
                                    .getPhone()
                            + " را حذف کنید؟ ",
                    "  بله  ",
                    "  خیر  ",
                    view -> logout(view),
                    null
            );
        else
            ShowDialog(
                    "ورود / حذف",
                    " برای ورود یا حذف " +
                            profiles.get(position)
                                    .getPhone()
                            + " یکی از گزینه ها را انتخاب نمایید",
                    "ورود به حساب",
                    "حذف حساب",
                    view -> selectAccount(position, view),
                    view -> removeAccount(position, view)
            );
    }

    /**
     * Removes the account matching appData.getUserId(). The first remaining stored account becomes active,
     * or the active state is cleared when none remain. The app then restarts from the splash
     * screen with that state.
     */
    private void logout(View v) {
        // Removes by appData's id rather than by the tapped position. Only the active row's dialog
        // reaches logout, so the two name the same account.
        AccountStore.getInstance().removeAccount(appData.getUserId());
        // The store is read again rather than profiles, because removeAccount has just changed it.
        if (!AccountStore.getInstance().getAccounts().isEmpty()) {
            appData.setLogin(true);
            appData.setToken(AccountStore.getInstance().getAccounts().get(0)
                    .getToken());
            appData.setUserId(AccountStore.getInstance().getAccounts().get(0)
                    .getUserId());
        } else {
            appData.setLogin(false);
            appData.setToken(null);
            appData.setUserId(null);
        }
        // The screen is replaced through SplashActivity instead of refreshing this adapter,
        // because profiles is not re-read on this path.
        activity.startActivity(new Intent(activity, SplashActivity.class));
        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
        activity.finish();
    }

    /**
     * Makes the tapped account active by copying its token and user id into appData, then restarts
     * through SplashActivity in the same way as logout.
     */
    private void selectAccount(int position, View v) {
        appData.setLogin(true);
        appData.setToken(profiles.get(position)
                .getToken());
        appData.setUserId(profiles.get(position)
                .getUserId());
        activity.startActivity(new Intent(activity, SplashActivity.class));
        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
        activity.finish();
    }

    /**
     * With more than one account, removing the one equal to appData.getUserId() makes profiles.get(0)
     * active and restarts. Removing another one only reloads the list. With a single account, only
     * the store entry is removed; appData and profiles are left as they are.
     */
    private void removeAccount(int position, View v) {
        // For example, with profiles [A, B, C] and A active, removing B skips the restart branch
        // and re-reads the store, so the list becomes [A, C] on the next bind.
        if (profiles.size() > 1) {
            AccountStore.getInstance().removeAccount(profiles.get(position)
                    .getUserId());
            // The comparison reads profiles.get(position) after the store removal, so it checks
            // the account that was just removed.
            if (profiles.get(position)
                    .getUserId()
                    .equals(appData.getUserId())) {
                appData.setLogin(true);
                appData.setToken(profiles.get(0)
                        .getToken());
                appData.setUserId(profiles.get(0)
                        .getUserId());
                activity.startActivity(new Intent(activity, SplashActivity.class));
                activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                activity.finish();
            } else profiles = AccountStore.getInstance().getAccounts();
        } else AccountStore.getInstance().removeAccount(profiles.get(position)
                .getUserId());

        // Runs on every path, so rows are rebound with whatever profiles holds now.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }


    /**
     * A new EitaApiHelper is built on each bind from the account's credentials. The profile request goes out
     * only when the account has no stored profile image.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final EitaApiHelper api =
                new EitaApiHelper(profiles.get(position)
                        .getUserId(),
                        profiles.get(position)
                                .getAuth(),
                        profiles.get(position)
                                .getAccess(), profiles.get(position)
                        .getImei());
        if (profiles.get(position)
                .getProfileImage() == null) {
            getProfile(api, holder, position);
        }

        ViewHolder.getUsernameText(holder)
                .setText(profiles.get(position)
                        .getPhone());

        // Visibility is set in both branches because holders are recycled. Setting only VISIBLE
        // would leave ticks on reused rows.
        if (profiles.get(position)
                .getUserId()
                .equals(appData.getUserId()))
            ViewHolder.getTick(holder)
                    .setVisibility(View.VISIBLE);
        else ViewHolder.getTick(holder)
                .setVisibility(View.GONE);

        // The lambda captures position at bind time. It stays valid because every list change in
        // this adapter calls notifyDataSetChanged, which rebinds the rows.
        ViewHolder.getSelectLayout(holder)
                .setOnClickListener(v -> showAccountOptions(position, v));
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.accounts,
                        parent,
                        false
                ));
    }

    /**
     * Looks up the row's four views once per holder. Static getters give access to them by holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final CircleImageView profile_iv;
        private final LinearLayout select_layout;
        private final CardView tick;
        private final AppCompatTextView username_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            profile_iv = itemView.findViewById(R.id.profile_iv);
            username_tv = itemView.findViewById(R.id.username_tv);
            select_layout = itemView.findViewById(R.id.select_layout);
            tick = itemView.findViewById(R.id.tick);
        }

        public static LinearLayout getSelectLayout(ViewHolder holder) {
            return holder.select_layout;
        }

        public static CardView getTick(ViewHolder holder) {
            return holder.tick;
        }

        public static CircleImageView getProfileImage(ViewHolder holder) {
            return holder.profile_iv;
        }

        public static AppCompatTextView getUsernameText(ViewHolder holder) {
            return holder.username_tv;
        }

    }

}
