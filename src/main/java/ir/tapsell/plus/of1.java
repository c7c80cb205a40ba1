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
public final class of1 implements de1 {
    public final BaseActivity activity;

    public of1(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String payload) {
        BaseActivity a = activity;
        a.HideProgress();
        OrderResult result = new Gson().fromJson(payload, OrderResult.class);
        if (result.getUser() != null) dv.J().L(result.getUser());
        a.PopUpDialog("ثبت سفارش", result.getMessage(), null, a.getString(R.string.understand), null, v -> a.finish(), null, false);
    }

    @Override
    public void onFail(String message) {
        BaseActivity a = activity;
        a.HideProgress();
        if (message.equals("login_required")) {
            a.PopUpDialog(a.getString(R.string.error), a.getString(R.string.login_required), null, a.getString(R.string.login_again), null, v -> {
                dv.J().b(a.appData.d());
                a.appData.e(false);
                a.appData.f(null);
                a.appData.g(null);
                a.startActivity(new Intent(a, SplashActivity.class));
                a.finish();
            }, null, false);
        } else {
            String text = message.equals("server_connection") ? a.getString(R.string.server_error) : message;
            a.PopUpDialog(a.getString(R.string.error), text, null, a.getString(R.string.understand), null, v -> {}, null, true);
        }
    }
}
