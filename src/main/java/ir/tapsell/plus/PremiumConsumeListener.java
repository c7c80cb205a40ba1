package ir.tapsell.plus;

import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.IabResult;
import ir.myket.billingclient.util.Purchase;

/** The premium wheel's purchase was consumed after the server credited it: nothing more to do. */
public final class PremiumConsumeListener implements IabHelper.OnConsumeFinishedListener {
    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
    }
}
