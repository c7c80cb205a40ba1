package ir.tapsell.plus;

import com.google.android.material.animation.AnimationUtils;

/**
 * An outline of Material's integer interpolation, fraction first.
 */
public final class AnimationMath {
    private AnimationMath() {
    }

    public static int lerp(float fraction, int start, int end) {
        return AnimationUtils.lerp(start, end, fraction);
    }
}
