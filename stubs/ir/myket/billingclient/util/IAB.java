// Stand-in for Myket in-app billing's IAB (ir.myket.billingclient, served by no registry).
package ir.myket.billingclient.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ir.myket.billingclient.IabHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Myket billing's store connection (IAB) and, behind it, the store itself: the
 * purchases it has issued and those still owned (not consumed). A purchase flow ends unpaid
 * unless a test has called payNextPurchase(); there is no payment here otherwise.
 */
public class IAB {
    public static final String STORE_PACKAGE = "ir.mservices.market";
    private static final Map<String, Purchase> issued = new HashMap<>();
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static boolean payNext;
    private static int orders;
    private boolean connected = true;

    /** Test hook: the next purchase flow is paid. */
    public static synchronized void payNextPurchase() {
        payNext = true;
    }

    /** The purchase the store issued for this SKU and token, or null (what a verification asks). */
    public static synchronized Purchase verify(String sku, String token) {
        Purchase purchase = token == null ? null : issued.get(token);
        return purchase != null && purchase.c.equals(sku) ? purchase : null;
    }

    /** Forgets every purchase (a fresh store for each test). */
    public static synchronized void reset() {
        issued.clear();
        owned.clear();
        payNext = false;
    }

    /** Disconnects (dispose); later requests through this connection fail. */
    public void b(Context context) {
        connected = false;
    }

    /**
     * The purchase flow (k): the listener hears on the main thread of the purchase, or that the
     * user left it unpaid.
     */
    public void k(Context context, Activity activity, String sku, IabHelper.OnIabPurchaseFinishedListener listener) {
        Purchase purchase = buy(sku);
        IabResult result = purchase != null ? new IabResult(IabResult.OK, "Success")
                : new IabResult(IabResult.USER_CANCELLED, "User canceled.");
        new Handler(Looper.getMainLooper()).post(() -> listener.onIabPurchaseFinished(result, purchase));
    }

    /** The purchase of the SKU if it is paid, else null (the user left unpaid). */
    public Purchase buy(String sku) {
        synchronized (IAB.class) {
            if (!connected || !payNext) return null;
            payNext = false;
            Purchase purchase = new Purchase("MKT." + (++orders), sku, "", UUID.randomUUID().toString());
            issued.put(purchase.e, purchase);
            owned.put(purchase.e, purchase);
            return purchase;
        }
    }

    public boolean consume(Purchase purchase) {
        synchronized (IAB.class) {
            return connected && owned.remove(purchase.e) != null;
        }
    }

    public List<Purchase> owned() {
        synchronized (IAB.class) {
            return new ArrayList<>(owned.values());
        }
    }

    public boolean isConnected() {
        return connected;
    }
}
