package ir.tapsell.plus;

import com.google.android.material.animation.AnimationUtils;

/**
 * Material's integer interpolation, with the fraction given first.
 */
public final class AnimationMath {
    private AnimationMath() {
    }

    public static int lerp(float fraction, int start, int end) {
        return AnimationUtils.lerp(start, end, fraction);
    }
}
