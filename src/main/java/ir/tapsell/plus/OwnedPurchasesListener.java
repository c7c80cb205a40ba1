package ir.tapsell.plus;

import ir.draralix.cafeeitaa.fragments.ShopFragment;
import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.IabResult;
import ir.myket.billingclient.util.Inventory;
import ir.myket.billingclient.util.Purchase;

/**
 * Myket's list of owned purchases at shop start: each one not yet consumed is reported to the
 * server again (ShopFragment.startPayment) and consumed once the server has confirmed it.
 */
public final class OwnedPurchasesListener implements IabHelper.QueryInventoryFinishedListener {
    public final ShopFragment fragment;

    public OwnedPurchasesListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        ShopFragment f = fragment;
        if (result.a != 0 || !f.isAdded()) return;
        for (Purchase purchase : inventory.getAllPurchases()) {
            ShopFragment.getPurchases(f).put(purchase.c, purchase);
            ShopFragment.startPayment(f, () -> ShopFragment.consumePurchase(f, purchase), purchase.b, purchase.c, purchase.e);
        }
    }
}
