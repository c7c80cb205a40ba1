/*
 * Handles the server reply to a purchase started from a ShopFragment. On success it hides progress
 * and runs the optional success action. If the fragment is still added and has an activity, it
 * then parses a PaymentResult, logs a purchase event and shows the success dialog. On failure the
 * error text picks a re-login dialog, a retry dialog or a toast.
 */
package ir.tapsell.plus;

import com.app.cafeeita.R;
import com.google.gson.Gson;

import ir.draralix.cafeeitaa.fragments.ShopFragment;
import ir.draralix.cafeeitaa.models.PaymentResult;

public final class PurchaseCallback implements ApiCallback {
    public final ShopFragment fragment;
    public final Runnable successAction;
    public final String productName;
    public final String orderId;
    public final String reference;

    public PurchaseCallback(ShopFragment shopFragment, Runnable runnable, String str, String str2, String str3) {
        this.successAction = runnable;
        this.productName = str;
        this.orderId = str2;
        this.reference = str3;
        this.fragment = shopFragment;
    }

    @Override
    public final void onSuccess(String str) {
        ShopFragment shopFragment = this.fragment;
        shopFragment.HideProgress();
        Runnable runnable = this.successAction;
        if (runnable != null) {
            // Any exception from the action is swallowed, so the success dialog can still show.
            try {
                runnable.run();
            } catch (Exception unused) {
            }
        }
        // This check comes after the action, so the action runs even when the fragment has
        // detached.
        if (!shopFragment.isAdded() || shopFragment.getActivity() == null) {
            return;
        }
        String str2 = this.productName;
        PaymentResult paymentResult = new Gson().fromJson(str, PaymentResult.class);
        EventLog.logEvent("purchase", "product=" + str2 + ";order=" + this.orderId);
        ShopFragment.showSuccessDialog(shopFragment, paymentResult);
    }

    @Override
    public final void onFail(String str) {
        ShopFragment shopFragment = this.fragment;
        shopFragment.HideProgress();
        if (str.equals("login_required")) {
            shopFragment.PopUpDialog(shopFragment.getString(R.string.error), shopFragment.getString(R.string.login_required), null, shopFragment.getString(R.string.re_login), shopFragment.getString(R.string.close), new DispatchingClickListener(this, (byte) 19), null, false);
        } else if (str.equals("server_connection")) {
            // The retry listener gets the same order, product, reference and action, so a retry
            // repeats this purchase.
            shopFragment.PopUpDialog(shopFragment.getString(R.string.error), shopFragment.getString(R.string.server_error), null, shopFragment.getString(R.string.retry), shopFragment.getString(R.string.close), new PurchaseRetryListener(this, this.orderId, this.productName, this.reference, this.successAction), new DialogButtonHandler((byte) 8), true);
        } else {
            shopFragment.Toast(str);
        }
    }

}
