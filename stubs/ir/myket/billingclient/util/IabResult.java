// Stand-in for Myket in-app billing's IabResult (ir.myket.billingclient, served by no registry).
package ir.myket.billingclient.util;

/** Stand-in for Myket billing's IabResult: the response code (a, 0 = OK) and its message. */
public class IabResult {
    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ERROR = 6;
    public static final int USER_CANCELLED = -1005;

    public final int a;
    public final String b;

    public IabResult(int response, String message) {
        this.a = response;
        this.b = message;
    }

    @Override
    public String toString() {
        return "IabResult: " + b + " (response: " + a + ")";
    }
}
