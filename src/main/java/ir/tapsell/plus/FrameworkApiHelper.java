/*
 * Static wrappers that each pass their arguments straight to one newer framework or Material API,
 * keeping those calls in a single place.
 */
package ir.tapsell.plus;

import android.app.ActivityOptions;
import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.DisplayShape;
import android.view.WindowInsets;
import android.widget.EditText;
import android.window.BackEvent;

import com.google.android.material.search.SearchBar;

public abstract class FrameworkApiHelper {
    public static BroadcastOptions enableShareIdentity(BroadcastOptions broadcastOptions) {
        return broadcastOptions.setShareIdentityEnabled(true);
    }

    public static BackEvent createBackEvent(float x, float y, float progress, int swipeEdge) {
        return new BackEvent(x, y, progress, swipeEdge);
    }

    public static void noOp() {
    }

    public static void setBackgroundActivityStartMode(ActivityOptions options, int mode) {
        options.setPendingIntentBackgroundActivityStartMode(mode);
    }

    public static void sendBroadcastWithOptions(Context context, Intent intent, Bundle broadcastOptionsBundle) {
        // Passes null as the receiver permission, so any receiver may get the broadcast, with the
        // options bundle applied.
        context.sendBroadcast(intent, null, broadcastOptionsBundle);
    }

    public static void setDisplayShape(WindowInsets.Builder builder, DisplayShape displayShape) {
        builder.setDisplayShape(displayShape);
    }

    public static void enableHandwriting(EditText editText) {
        editText.setIsHandwritingDelegate(true);
    }

    /**
     * The horizontal offset becomes the left offset and the vertical one the right offset, with
     * top and bottom both 0; e.g. (4, 8) gives left 4, top 0, right 8, bottom 0.
     */
    public static void setHandwritingOffsets(SearchBar searchBar, float horizontalOffset, float verticalOffset) {
        searchBar.setHandwritingBoundsOffsets(horizontalOffset, 0, verticalOffset, 0);
    }
}
