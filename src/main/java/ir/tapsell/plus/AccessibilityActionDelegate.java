/*
 * Adds a click action with a custom spoken label to each accessibility node this delegate
 * initializes. The label comes from a string resource read once in the constructor, and subclasses
 * supply any other behaviour.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public abstract class AccessibilityActionDelegate extends AccessibilityDelegateCompat {

    /**
     * Built once in the constructor and reused for every node, so the label text stays the same
     * for the delegate's lifetime.
     */
    public final AccessibilityNodeInfoCompat.AccessibilityActionCompat clickAction;

    public AccessibilityActionDelegate(final Context context, final int resId) {
        clickAction = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                AccessibilityNodeInfoCompat.ACTION_CLICK,
                context.getString(resId));
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(
            final View host,
            final AccessibilityNodeInfoCompat info
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Added after super so the default node data is filled in first. It uses the standard
        // ACTION_CLICK id, so services announce the label for an ordinary click.
        info.addAction(clickAction);
    }
}
