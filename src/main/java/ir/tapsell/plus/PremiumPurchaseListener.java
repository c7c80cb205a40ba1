/*
 * Checks a finished Myket purchase and, if it passes, hands it with the activity's premium lucky
 * value to dispatchShowPremiumLuckyDialog.
 */
package ir.tapsell.plus;

import ir.draralix.cafeeitaa.activities.FreeCoinActivity;
import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.IabResult;
import ir.myket.billingclient.util.Purchase;

/** The end of the premium wheel's Myket purchase: a paid purchase opens the premium wheel. */
public final class PremiumPurchaseListener implements IabHelper.OnIabPurchaseFinishedListener {
    public final FreeCoinActivity activity;

    public PremiumPurchaseListener(FreeCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        // A result.a other than 0, a missing purchase, or a developer payload the activity rejects
        // ends in the failure toast without opening the wheel.
        if (result.a != 0 || purchase == null || !activity.verifyDeveloperPayload(purchase)) {
            activity.Toast("پرداخت ناموفق!");
            return;
        }
        FreeCoinActivity.dispatchShowPremiumLuckyDialog(activity, FreeCoinActivity.getPremiumLucky(activity), purchase);
    }
}
