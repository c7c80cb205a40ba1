/*
 * Static helpers that build Android WindowInsetsAnimation objects and their Bounds; reserved does
 * nothing.
 */
package ir.tapsell.plus;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsAnimationFactory {

    public static void reserved() {
    }

    /**
     * These platform constructors exist only from API level 30, so callers must check the SDK
     * level first.
     */
    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }
}
