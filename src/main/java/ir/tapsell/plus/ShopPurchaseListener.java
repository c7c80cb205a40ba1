package ir.tapsell.plus;

import ir.draralix.cafeeitaa.fragments.ShopFragment;
import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.IabResult;
import ir.myket.billingclient.util.Purchase;

/**
 * The end of a Myket purchase flow in the shop: a paid purchase is reported to the server
 * (ShopFragment.startPayment), which credits the coins; it is consumed only after the server
 * confirmed it.
 */
public final class ShopPurchaseListener implements IabHelper.OnIabPurchaseFinishedListener {
    public final ShopFragment fragment;

    public ShopPurchaseListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        ShopFragment f = fragment;
        if (!f.isAdded()) return;
        if (result.a != 0 || purchase == null) {
            f.Toast("پرداخت ناموفق!");
            return;
        }
        f.ShowProgress();
        ShopFragment.startPayment(f, () -> ShopFragment.consumePurchase(f, purchase), purchase.b, purchase.c, purchase.e);
    }
}
