package ir.draralix.cafeeitaa.activities;

import com.google.gson.Gson;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.models.Account;
import ir.tapsell.plus.de1;
import ir.tapsell.plus.dv;
import ir.tapsell.plus.g5;
import ir.tapsell.plus.m4;
import ir.tapsell.plus.o4;
import ir.tapsell.plus.t4;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * target is kept only to rebuild the retry action.
 */
public final class TransferCallback implements de1 {
    public final String target;
    public final TransferActivity activity;

    public TransferCallback(TransferActivity transferActivity, String str) {
        this.target = str;
        this.activity = transferActivity;
    }

    @Override
    public final void onSuccess(String str) {
        TransferActivity transferActivity = this.activity;
        transferActivity.HideProgress();
        // A JSONException skips everything after it, including the account update.
        try {
            Account account = new Gson().fromJson(String.valueOf(new JSONObject(str).getJSONObject("user")), Account.class);
            transferActivity.PopUpDialog("عملیات موفق", "سکه مورد نظر با موفقیت انتقال یافت.", null, transferActivity.getString(R.string.understand), null, new m4((byte) 8), null, true);
            // The account must be stored before the next line reads the coin balance back from it.
            dv.J().L(account);
            transferActivity.user_coin_tv.setText(String.valueOf(dv.J().k().getCoin()));
            // The event value uses the amount stored by TransferCoinWatcher, not a value from the
            // reply.
            g5.z("transfer", "coin=" + TransferActivity.getTrCoin(transferActivity));
        } catch (JSONException unused) {
        }
    }

    @Override
    public final void onFail(String str) {
        TransferActivity transferActivity = this.activity;
        transferActivity.HideProgress();
        if (str.equals("login_required")) {
            // Unlike the other branches, this one has no close button and passes false as the last
            // flag.
            transferActivity.PopUpDialog(transferActivity.getString(R.string.error), transferActivity.getString(R.string.login_required), null, transferActivity.getString(R.string.login_again), null, new t4(this, (byte) 23), null, false);
        } else if (str.equals("server_connection")) {
            transferActivity.PopUpDialog(transferActivity.getString(R.string.error), transferActivity.getString(R.string.server_error), null, transferActivity.getString(R.string.retry), transferActivity.getString(R.string.close), new o4(this, this.target, (byte) 7), null, true);
        } else {
            // Any other failure string is shown as the message itself.
            transferActivity.PopUpDialog(transferActivity.getString(R.string.error), str, null, transferActivity.getString(R.string.understand), transferActivity.getString(R.string.close), new m4((byte) 8), null, true);
        }
    }
}
