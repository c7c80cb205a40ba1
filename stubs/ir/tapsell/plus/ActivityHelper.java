// Stand-in for the Tapsell Plus SDK's activity checks.
package ir.tapsell.plus;

import android.app.Activity;

public class ActivityHelper {
    public static boolean isActivityDead(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
