// Stand-in for Myket in-app billing's Purchase (ir.myket.billingclient, served by no registry).
package ir.myket.billingclient.util;

/**
 * Stand-in for Myket billing's Purchase: order id (b), product id/SKU (c), developer payload (d)
 * and purchase token (e).
 */
public class Purchase {
    public final String b;
    public final String c;
    public final String d;
    public final String e;

    public Purchase(String orderId, String sku, String developerPayload, String token) {
        this.b = orderId;
        this.c = sku;
        this.d = developerPayload;
        this.e = token;
    }
}
