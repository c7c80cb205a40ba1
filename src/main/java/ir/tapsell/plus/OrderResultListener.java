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
        activity.HideProgress();
        OrderResult result = new Gson().fromJson(payload, OrderResult.class);
        if (result.getUser() != null) AccountStore.getInstance().setAccount(result.getUser());
        activity.PopUpDialog("ثبت سفارش", result.getMessage(), null, activity.getString(R.string.understand), null, v -> activity.finish(), null, false);
    }

    @Override
    public void onFail(String message) {
        activity.HideProgress();
        if (message.equals("login_required")) {
            activity.PopUpDialog(activity.getString(R.string.error), activity.getString(R.string.login_required), null, activity.getString(R.string.login_again), null, v -> {
                AccountStore.getInstance().removeAccount(activity.appData.getUserId());
                activity.appData.setLogin(false);
                activity.appData.setToken(null);
                activity.appData.setUserId(null);
                activity.startActivity(new Intent(activity, SplashActivity.class));
                activity.finish();
            }, null, false);
        } else {
            String text = message.equals("server_connection") ? activity.getString(R.string.server_error) : message;
            activity.PopUpDialog(activity.getString(R.string.error), text, null, activity.getString(R.string.understand), null, v -> {}, null, true);
        }
    }
}
