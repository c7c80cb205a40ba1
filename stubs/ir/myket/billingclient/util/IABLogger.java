// Stand-in for Myket in-app billing's IABLogger (ir.myket.billingclient, served by no registry).
package ir.myket.billingclient.util;

import android.util.Log;

/** Stand-in for Myket billing's debug log: a writes one message. */
public class IABLogger {
    public void a(String message) {
        Log.d("IabHelper", message);
    }
}
