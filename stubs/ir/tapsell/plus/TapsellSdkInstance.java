// Stand-in for the Tapsell SDK's instance, made once at start-up for the app's key.
package ir.tapsell.plus;

import android.content.Context;

public class TapsellSdkInstance {
    public static TapsellSdkInstance instance;
    public final Context context;
    public final String appKey;

    public TapsellSdkInstance(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }
}
