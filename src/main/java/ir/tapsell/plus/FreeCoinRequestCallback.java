/*
 * Handles the result of a free-coin request started from FreeCoinActivity. Both outcomes first
 * hide the activity's progress indicator. A failure makes the activity's dialog cancelable and
 * picks a popup or toast from the error code. A success closes that dialog, parses the returned
 * user, confirms the coin amount, stores the account and logs an event. The URL and body passed to
 * the constructor are kept only so a retry can resend the same request.
 */
package ir.tapsell.plus;

import com.app.cafeeita.R;
import com.google.gson.Gson;

import ir.draralix.cafeeitaa.activities.FreeCoinActivity;
import ir.draralix.cafeeitaa.models.Account;

import org.json.JSONException;
import org.json.JSONObject;

public final class FreeCoinRequestCallback implements ApiCallback {
    /**
     * Used in the success message and the logged event, and passed to the retry listener with the
     * endpoint and payload.
     */
    public final int coinAmount;
    public final String endpoint;
    public final String payload;
    public final FreeCoinActivity activity;

    public FreeCoinRequestCallback(int freeCoin, FreeCoinActivity activity, String url, String body) {
        this.coinAmount = freeCoin;
        this.endpoint = url;
        this.payload = body;
        this.activity = activity;
    }

    @Override
    public final void onFail(String error) {
        int i = this.coinAmount;
        String str = this.endpoint;
        String str2 = this.payload;
        FreeCoinActivity activity = this.activity;
        activity.HideProgress();
        // The dialog may be absent, so it is checked for null before it is made cancelable again.
        if (FreeCoinActivity.getDialog(activity) != null) {
            FreeCoinActivity.getDialog(activity).setCancelable(true);
        }
        if (error.equals("login_required")) {
            activity.PopUpDialog(activity.getString(R.string.error), activity.getString(R.string.login_required), null, activity.getString(R.string.re_login), activity.getString(R.string.close), new DispatchingClickListener(this, (byte) 6), null, false);
        } else if (error.equals("server_connection")) {
            // The retry listener gets the original endpoint, body and amount, so a retry repeats
            // the same request. Unlike the login popup, this one is built with the last flag set
            // to true.
            activity.PopUpDialog(activity.getString(R.string.error), activity.getString(R.string.server_error), null, activity.getString(R.string.retry), activity.getString(R.string.close), new ServerRetryListener(this, str, str2, i), null, true);
        } else {
            activity.Toast(error);
        }
    }

    @Override
    public final void onSuccess(String jsonString) {
        int i = this.coinAmount;
        FreeCoinActivity activity = this.activity;
        activity.HideProgress();
        try {
            // The dialog is cancelled before parsing. If the reply has no "user" object, the
            // JSONException is swallowed: the dialog is already gone, no message appears and the
            // stored account is unchanged.
            FreeCoinActivity.getDialog(activity).cancel();
            // The "user" object is turned back into a JSON string with String.valueOf so that Gson
            // can map it onto Account.
            Account account1 = new Gson().fromJson(String.valueOf(new JSONObject(jsonString).getJSONObject("user")), Account.class);
            activity.PopUpDialog("عملیات موفق", i + " سکه با موفقیت به حساب شما افزوده شد.", null, activity.getString(R.string.understand), null, new DialogButtonHandler((byte) 8), null, true);
            AccountStore.getInstance().setAccount(account1);
            // An amount of 50 logs the value "premium;coin=50".
            EventLog.logEvent("lucky_wheel", "premium;coin=" + i);
        } catch (JSONException ignored) {
        }
    }
}
