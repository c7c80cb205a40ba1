/*
 * Static wrappers for view, window, audio and accessibility APIs. Each call passes its arguments
 * to one platform or AndroidX method.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.AudioAttributes;
import android.util.AttributeSet;
import android.view.Window;
import android.view.accessibility.AccessibilityManager;
import android.view.inspector.PropertyMapper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewApiCompat {
    public static int mapTintMode(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("tintMode", i);
    }

    public static int getRecommendedTimeout(AccessibilityManager accessibilityManager) {
        // Asks for the user's preferred timeout for content with text and controls, using 10,000
        // ms when the user has set none.
        return accessibilityManager.getRecommendedTimeoutMillis(10000, AccessibilityManager.FLAG_CONTENT_TEXT | AccessibilityManager.FLAG_CONTENT_CONTROLS);
    }

    public static int mapCheckMarkTintMode(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("checkMarkTintMode", i);
    }

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int i) {
        builder.setAllowedCapturePolicy(i);
    }

    public static void disableStatusBarContrastEnforcement(Window window) {
        // Turns off the system's forced contrast behind the status bar for this window.
        window.setStatusBarContrastEnforced(false);
    }

    public static void saveStyleableAttributesAtStart(CoordinatorLayout coordinatorLayout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray, int i) {
        // Here i goes in the last slot (default style resource) and 0 in the default style
        // attribute slot.
        coordinatorLayout.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, 0, i);
    }

    public static int mapTint(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("tint", i);
    }

    public static void saveStyleableAttributesAtEnd(CoordinatorLayout coordinatorLayout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray, int i) {
        // The reverse of the method above: i is the default style attribute and the default style
        // resource is 0.
        coordinatorLayout.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, i, 0);
    }
}
