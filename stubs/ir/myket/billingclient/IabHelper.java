// Stand-in for Myket in-app billing's IabHelper (ir.myket.billingclient, served by no registry).
package ir.myket.billingclient;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import ir.myket.billingclient.util.IAB;
import ir.myket.billingclient.util.IABLogger;
import ir.myket.billingclient.util.IabResult;
import ir.myket.billingclient.util.Inventory;
import ir.myket.billingclient.util.Purchase;

/**
 * Stand-in for Myket's in-app billing helper (ir.myket.billingclient.IabHelper), with the members
 * the app calls under the names it calls them: n = startSetup, i = launchPurchaseFlow, d =
 * consumeAsync; fields a (the debug log), b (the store connection), c (disposed), d (context). Setup succeeds only
 * when the Myket app is installed; purchases end unpaid unless a test pays them (IAB). Results
 * arrive on the main thread. No key is checked.
 */
public class IabHelper {
    public final IABLogger a = new IABLogger();
    public IAB b;
    public boolean c;
    public Context d;
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public IabHelper(Context context, String base64PublicKey) {
        this.d = context;
    }

    public void n(OnIabSetupFinishedListener listener) {
        IabResult result;
        try {
            d.getPackageManager().getPackageInfo(IAB.STORE_PACKAGE, 0);
            b = new IAB();
            result = new IabResult(IabResult.OK, "Setup successful.");
        } catch (PackageManager.NameNotFoundException e) {
            result = new IabResult(IabResult.BILLING_UNAVAILABLE, "Myket is not installed.");
        }
        IabResult setup = result;
        main.post(() -> listener.onIabSetupFinished(setup));
    }

    public void i(Activity activity, String sku, OnIabPurchaseFinishedListener listener) {
        if (b != null) {
            b.k(d, activity, sku, listener);
            return;
        }
        IabResult result = new IabResult(IabResult.USER_CANCELLED, "User canceled.");
        main.post(() -> listener.onIabPurchaseFinished(result, null));
    }

    public void d(Purchase purchase, OnConsumeFinishedListener listener) {
        boolean consumed = b != null && b.consume(purchase);
        IabResult result = consumed ? new IabResult(IabResult.OK, "Successful consume of sku " + purchase.c)
                : new IabResult(IabResult.ERROR, "Error consuming sku " + purchase.c);
        main.post(() -> listener.onConsumeFinished(purchase, result));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        boolean ok = b != null && b.isConnected();
        Inventory inventory = new Inventory(ok ? b.owned() : java.util.Collections.emptyList());
        IabResult result = ok ? new IabResult(IabResult.OK, "Inventory refresh successful.")
                : new IabResult(IabResult.ERROR, "Store disconnected.");
        main.post(() -> listener.onQueryInventoryFinished(result, ok ? inventory : null));
    }
}
