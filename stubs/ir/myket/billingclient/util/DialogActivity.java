// Stand-in for Myket billing's dialog activity (ir.myket.billingclient.util.DialogActivity).
package ir.myket.billingclient.util;

import android.app.Activity;

public class DialogActivity extends Activity {
    public static int b;
}
