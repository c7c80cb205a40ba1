// Stand-in for Myket in-app billing's Inventory (ir.myket.billingclient, served by no registry).
package ir.myket.billingclient.util;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Myket billing's Inventory: the purchases the user owns and has not consumed. */
public class Inventory {
    private final List<Purchase> purchases;

    public Inventory(List<Purchase> purchases) {
        this.purchases = new ArrayList<>(purchases);
    }

    public List<Purchase> getAllPurchases() {
        return purchases;
    }
}
