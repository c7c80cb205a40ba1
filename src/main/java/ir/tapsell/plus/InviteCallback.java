/*
 * Handles the server reply to an invite request for an InviteActivity, and both paths hide the
 * progress indicator first. On success it parses the reply's "user" object into an Account with
 * Gson and shows a confirmation dialog. It then stores the account in AccountStore, marks the
 * shared free-coin invitations as subdivided, and swaps the referral card for the already-invited
 * view. On failure the error text picks a re-login dialog, a retry dialog or a toast.
 */
package ir.tapsell.plus;

import android.view.View;

import com.app.cafeeita.R;
import com.google.gson.Gson;

import ir.draralix.cafeeitaa.activities.FreeCoinActivity;
import ir.draralix.cafeeitaa.activities.InviteActivity;
import ir.draralix.cafeeitaa.models.Account;
import ir.draralix.cafeeitaa.models.FreeCoinInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class InviteCallback implements ApiCallback {
    public final InviteActivity activity;

    public InviteCallback(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String payload) {
        InviteActivity inviteActivity = this.activity;
        inviteActivity.HideProgress();
        // If the payload is not JSON or has no "user" object, the JSONException is swallowed
        // before the dialog. No account update, invitation mark or view change then happens.
        try {
            JSONObject json = new JSONObject(payload);
            Account account = new Gson().fromJson(String.valueOf(json.getJSONObject("user")), Account.class);
            inviteActivity.PopUpDialog("عملیات موفق", "شما با موفقیت زیر مجموعه حساب کاربری مورد نظر شدید و سکه هدیه به حساب شما افزوده شد.", null, inviteActivity.getString(R.string.understand), null, new DialogButtonHandler((byte) 8), null, true);
            AccountStore.getInstance().setAccount(account);
            FreeCoinInfo freeCoinInfo = FreeCoinActivity.freeCoinInfo;
            // FreeCoinActivity.freeCoinInfo is a static field, so both it and its invitations are
            // checked for null before the mark.
            if (freeCoinInfo != null && freeCoinInfo.getInvitations() != null) {
                FreeCoinActivity.freeCoinInfo.getInvitations().markSubdivided();
            }
            // The referral entry is hidden and the
            // already-invited view is shown.
            InviteActivity.getReferralCard(inviteActivity).setVisibility(View.GONE);
            InviteActivity.getInvBefore(inviteActivity).setVisibility(View.VISIBLE);
        } catch (JSONException unused) {
        }
    }

    @Override
    public final void onFail(String error) {
        InviteActivity inviteActivity = this.activity;
        inviteActivity.HideProgress();
        // error must not be null. Only "login_required" and "server_connection" get dialogs; any
        // other text is shown as a toast.
        if (error.equals("login_required")) {
            inviteActivity.PopUpDialog(inviteActivity.getString(R.string.error), inviteActivity.getString(R.string.login_required), null, inviteActivity.getString(R.string.re_login), inviteActivity.getString(R.string.close), new InviteDialogListener(this, (byte) 0), new DialogButtonHandler((byte) 8), false);
        } else if (error.equals("server_connection")) {
            inviteActivity.PopUpDialog(inviteActivity.getString(R.string.error), inviteActivity.getString(R.string.server_error), null, inviteActivity.getString(R.string.retry), inviteActivity.getString(R.string.close), new InviteDialogListener(this, (byte) 1), null, true);
        } else {
            inviteActivity.Toast(error);
        }
    }

}
