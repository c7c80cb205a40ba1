/*
 * Serves as two unrelated callbacks that share four untyped slots. As a setup listener it reads
 * the slots as helper, activity, string and purchase listener, then continues or fails a purchase
 * flow. As a result callback it uses kind to choose which adapter's profile callback receives the
 * slots and the Result. Callers must fill the slots in the order the chosen branch casts them, or
 * a ClassCastException follows.
 */
package ir.tapsell.plus;

import android.app.Activity;

import ir.draralix.cafeeitaa.adapters.AccountDialogAdapter;
import ir.draralix.cafeeitaa.adapters.AccountStackAdapter;
import ir.draralix.cafeeitaa.adapters.AdvanceAdapter;
import ir.draralix.cafeeitaa.adapters.SelectAccountAdapter;
import ir.draralix.cafeeitaa.models.Account;
import ir.draralix.cafeeitaa.models.Result;
import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.IABLogger;
import ir.myket.billingclient.util.IabResult;

public final class BillingSetupListener implements ResultCallback, IabHelper.OnIabSetupFinishedListener {
    /**
     * Only onResult reads this; 0, 1 and 2 pick their adapters, and any other value falls to
     * SelectAccountAdapter.
     */
    public final byte kind;

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public BillingSetupListener(Object first, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public void onIabSetupFinished(IabResult iabResult) {
        IabHelper iabHelper = (IabHelper) this.first;
        Activity activity = (Activity) this.second;
        String str = (String) this.third;
        IabHelper.OnIabPurchaseFinishedListener onIabPurchaseFinishedListener = (IabHelper.OnIabPurchaseFinishedListener) this.fourth;
        // Throws NullPointerException here if the first slot is null, before the result is
        // examined.
        iabHelper.getClass();
        // A zero in the result's a field takes the continue branch; any other value reports
        // failure.
        boolean z = iabResult.a == 0;
        IABLogger logger = iabHelper.a;
        if (z) {
            iabHelper.b.k(iabHelper.d, activity, str, onIabPurchaseFinishedListener);
            return;
        }
        logger.a("launchPurchaseFlow: Finish setup with an error: " + iabResult);
        // The listener receives a new IabResult with code 3 that carries the setup result's text,
        // and a null second argument.
        onIabPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(3, "launchPurchaseFlow: Finish setup with an error: " + iabResult), null);
    }

    @Override
    public void onResult(Result result) {
        switch (this.kind) {
            case 0:
                AccountDialogAdapter.invokeLoadProfileCallback((AccountDialogAdapter) this.first, (EitaApiHelper) this.second, (Account) this.third, (AccountDialogAdapter.ViewHolder) this.fourth, result);
                return;
            case 1:
                AccountStackAdapter.invokeLoadProfileCallback((AccountStackAdapter) this.first, (EitaApiHelper) this.second, (Account) this.third, (AccountStackAdapter.ViewHolder) this.fourth, result);
                return;
            case 2:
                // Unlike the other branches, this one has the view holder in the third slot and
                // the string in the fourth.
                AdvanceAdapter.loadProfileImage((AdvanceAdapter) this.first, (EitaApiHelper) this.second, (AdvanceAdapter.ViewHolder) this.third, (String) this.fourth, result);
                return;
            default:
                SelectAccountAdapter.onProfileLoaded((SelectAccountAdapter) this.first, (EitaApiHelper) this.second, (String) this.third, (SelectAccountAdapter.ViewHolder) this.fourth, result);
                return;
        }
    }
}
