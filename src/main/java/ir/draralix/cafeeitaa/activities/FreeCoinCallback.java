/*
 * Handles the server reply for a lucky-wheel prize on FreeCoinActivity. The spin is free when
 * purchase is null and paid through an in-app purchase otherwise. On success it updates the
 * free-spin state or hands the purchase on with mConsumeFinishedListener, then stores the returned
 * user account, shows the coin amount and logs the event. On failure it makes the dialog
 * cancelable and picks a re-login prompt, a retry prompt or a toast by the error string.
 */
package ir.draralix.cafeeitaa.activities;

import com.google.gson.Gson;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.models.Account;
import ir.draralix.cafeeitaa.models.FreeCoinInfo;
import ir.myket.billingclient.util.Purchase;
import ir.tapsell.plus.ApiCallback;
import ir.tapsell.plus.AccountStore;
import ir.tapsell.plus.EventLog;
import ir.tapsell.plus.DialogButtonHandler;
import ir.tapsell.plus.DispatchingClickListener;
import ir.tapsell.plus.SpinRetryClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class FreeCoinCallback implements ApiCallback {
    /**
     * Coins won, shown in the success text and logged.
     */
    public final int coin;
    public final Purchase purchase;
    public final String productId;
    public final FreeCoinActivity activity;

    public FreeCoinCallback(int i, FreeCoinActivity freeCoinActivity, Purchase purchase2, String str) {
        this.coin = i;
        this.activity = freeCoinActivity;
        this.purchase = purchase2;
        this.productId = str;
    }

    @Override
    public final void onSuccess(String str) {
        int i = this.coin;
        FreeCoinActivity freeCoinActivity = this.activity;
        freeCoinActivity.HideProgress();
        try {
            FreeCoinActivity.getDialog(freeCoinActivity).cancel();
            // A null purchase marks a free spin: the reply's free_lucky_message replaces the
            // stored one and the free spin is turned off.
            if (this.purchase == null) {
                FreeCoinActivity.freeCoinInfo.setFreeLuckyMessage(
                        new Gson().fromJson(new JSONObject(str).getString("free_lucky_message"), FreeCoinInfo.FreeLuckyMessage.class));
                FreeCoinActivity.freeCoinInfo.disableFreeLucky();
            } else {
                FreeCoinActivity.getIabHelper(freeCoinActivity).d(this.purchase, freeCoinActivity.mConsumeFinishedListener);
            }
            // Any JSONException, e.g. from a reply without "user", skips the rest of the block: no
            // success dialog, no account update and no log entry.
            Account account = new Gson().fromJson(String.valueOf(new JSONObject(str).getJSONObject("user")), Account.class);
            freeCoinActivity.PopUpDialog("عملیات موفق", i + " سکه با موفقیت به حساب شما افزوده شد.", null, freeCoinActivity.getString(R.string.understand), null, new DialogButtonHandler((byte) 8), null, true);
            AccountStore.getInstance().setAccount(account);
            String str2 = this.purchase == null ? "free" : "premium";
            // Logs e.g. "premium;coin=50" for a paid spin worth 50 coins.
            EventLog.logEvent("lucky_wheel", str2 + ";coin=" + i);
        } catch (JSONException unused) {
        }
    }

    @Override
    public final void onFail(String str) {
        FreeCoinActivity freeCoinActivity = this.activity;
        freeCoinActivity.HideProgress();
        if (FreeCoinActivity.getDialog(freeCoinActivity) != null) {
            // The dialog is made cancelable so the user can dismiss it after the failure.
            FreeCoinActivity.getDialog(freeCoinActivity).setCancelable(true);
        }
        if (str.equals("login_required")) {
            freeCoinActivity.PopUpDialog(freeCoinActivity.getString(R.string.error), freeCoinActivity.getString(R.string.login_required), null, freeCoinActivity.getString(R.string.re_login), freeCoinActivity.getString(R.string.close), new DispatchingClickListener(this, (byte) 5), null, false);
        } else if (str.equals("server_connection")) {
            // The retry listener keeps the purchase, productId and coin amount so the same request
            // can be rebuilt.
            freeCoinActivity.PopUpDialog(freeCoinActivity.getString(R.string.error), freeCoinActivity.getString(R.string.server_error), null, freeCoinActivity.getString(R.string.retry), freeCoinActivity.getString(R.string.close), new SpinRetryClickListener(this, this.purchase, this.productId, this.coin), null, true);
        } else {
            // Any other error string is shown to the user as it arrived.
            freeCoinActivity.Toast(str);
        }
    }
}
