/*
 * Handles the server reply to a coin transfer from TransferActivity to target. A successful reply
 * carries the updated user, which replaces the stored account and refreshes the balance label
 * before the amount is logged. A failure leads to a re-login prompt, a retry prompt that keeps the
 * target, or a dialog showing the server's message.
 */
package ir.draralix.cafeeitaa.activities;

import com.google.gson.Gson;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.models.Account;
import ir.tapsell.plus.ApiCallback;
import ir.tapsell.plus.AccountStore;
import ir.tapsell.plus.EventLog;
import ir.tapsell.plus.DialogButtonHandler;
import ir.tapsell.plus.ClickDispatcher;
import ir.tapsell.plus.DispatchingClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class TransferCallback implements ApiCallback {
    public final String target;
    public final TransferActivity activity;

    public TransferCallback(TransferActivity transferActivity, String target) {
        this.target = target;
        this.activity = transferActivity;
    }

    @Override
    public final void onSuccess(String payload) {
        activity.HideProgress();
        try {
            // If the reply is not JSON or lacks "user", the JSONException is swallowed and no
            // dialog, account update or log follows; the progress is already hidden.
            Account account = new Gson().fromJson(String.valueOf(new JSONObject(payload).getJSONObject("user")), Account.class);
            activity.PopUpDialog("عملیات موفق", "سکه مورد نظر با موفقیت انتقال یافت.", null, activity.getString(R.string.understand), null, new DialogButtonHandler((byte) 8), null, true);
            AccountStore.getInstance().setAccount(account);
            // The balance is read back from AccountStore after setAccount, so it shows the newly
            // stored account's coins.
            activity.user_coin_tv.setText(String.valueOf(AccountStore.getInstance().getCurrentUser().getCoin()));
            // The logged amount is the gross amount held by the activity, e.g. "coin=1000", not
            // the net amount shown after tax.
            EventLog.logEvent("transfer", "coin=" + TransferActivity.getTrCoin(activity));
        } catch (JSONException unused) {
        }
    }

    @Override
    public final void onFail(String message) {
        activity.HideProgress();
        if (message.equals("login_required")) {
            activity.PopUpDialog(activity.getString(R.string.error), activity.getString(R.string.login_required), null, activity.getString(R.string.login_again), null, new DispatchingClickListener(this, (byte) 23), null, false);
        } else if (message.equals("server_connection")) {
            // The retry listener carries this callback and the target, so the same recipient is
            // used again.
            activity.PopUpDialog(activity.getString(R.string.error), activity.getString(R.string.server_error), null, activity.getString(R.string.retry), activity.getString(R.string.close), new ClickDispatcher(this, this.target, (byte) 7), null, true);
        } else {
            activity.PopUpDialog(activity.getString(R.string.error), message, null, activity.getString(R.string.understand), activity.getString(R.string.close), new DialogButtonHandler((byte) 8), null, true);
        }
    }
}
