package ir.tapsell.plus;

import android.app.Dialog;

import com.google.gson.Gson;

import ir.draralix.cafeeitaa.MainActivity;
import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.fragments.HomeFragment;
import ir.draralix.cafeeitaa.models.OrderResult;

/**
 * The answer to a gift code (home screen): on success the code dialog closes, the account with its
 * new coins is stored and the server's message shown; on failure the reason is shown and the
 * dialog stays for another try.
 */
public final class GiftCodeCallback implements ApiCallback {
    public final HomeFragment fragment;
    public final Dialog dialog;

    public GiftCodeCallback(HomeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String payload) {
        fragment.HideProgress();
        OrderResult result = new Gson().fromJson(payload, OrderResult.class);
        dialog.dismiss();
        AccountStore.getInstance().setAccount(result.getUser());
        if (fragment.getActivity() instanceof MainActivity) ((MainActivity) fragment.getActivity()).updateCoin();
        fragment.Toast(result.getMessage());
    }

    @Override
    public void onFail(String message) {
        fragment.HideProgress();
        fragment.Toast(message.equals("server_connection") && fragment.isAdded() ? fragment.getString(R.string.server_error) : message);
    }
}
