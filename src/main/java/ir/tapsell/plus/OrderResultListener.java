package ir.tapsell.plus;

import android.content.Intent;

import com.google.gson.Gson;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.activities.SplashActivity;
import ir.draralix.cafeeitaa.base.BaseActivity;
import ir.draralix.cafeeitaa.models.OrderResult;

/**
 * The answer to placing an order, for SetOrderActivity and SetViewOrderActivity: the account with
 * its new balance is stored and the server's message shown, whose button closes the screen. A
 * refusal is shown as it came; login_required offers signing in again.
 */
public final class OrderResultListener implements ApiCallback {
    public final BaseActivity activity;

    public OrderResultListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String payload) {
        BaseActivity a = activity;
        a.HideProgress();
        OrderResult result = new Gson().fromJson(payload, OrderResult.class);
        if (result.getUser() != null) AccountStore.getInstance().setAccount(result.getUser());
        a.PopUpDialog("ثبت سفارش", result.getMessage(), null, a.getString(R.string.understand), null, v -> a.finish(), null, false);
    }

    @Override
    public void onFail(String message) {
        BaseActivity a = activity;
        a.HideProgress();
        if (message.equals("login_required")) {
            a.PopUpDialog(a.getString(R.string.error), a.getString(R.string.login_required), null, a.getString(R.string.login_again), null, v -> {
                AccountStore.getInstance().removeAccount(a.appData.getUserId());
                a.appData.setLogin(false);
                a.appData.setToken(null);
                a.appData.setUserId(null);
                a.startActivity(new Intent(a, SplashActivity.class));
                a.finish();
            }, null, false);
        } else {
            String text = message.equals("server_connection") ? a.getString(R.string.server_error) : message;
            a.PopUpDialog(a.getString(R.string.error), text, null, a.getString(R.string.understand), null, v -> {}, null, true);
        }
    }
}
