package ir.tapsell.plus;

/**
 * Material's transition interpolation: a value follows the fraction between startFraction and
 * endFraction and holds its end values outside them.
 */
public final class MathUtils {
    private MathUtils() {
    }

    public static int lerpInt(float startFraction, int startValue, int endValue, float endFraction, float fraction) {
        if (fraction < startFraction) {
            return startValue;
        }
        if (fraction > endFraction) {
            return endValue;
        }
        return (int) lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction));
    }

    /**
     * With allowOvershoot, a fraction outside 0..1 extrapolates from the whole range instead.
     */
    public static float lerp(float startValue, float endValue, float startFraction, float endFraction, float fraction, boolean allowOvershoot) {
        if (allowOvershoot && (fraction < 0 || fraction > 1)) {
            return lerp(startValue, endValue, fraction);
        }
        if (fraction < startFraction) {
            return startValue;
        }
        if (fraction > endFraction) {
            return endValue;
        }
        return lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction));
    }

    private static float lerp(float startValue, float endValue, float fraction) {
        return startValue + fraction * (endValue - startValue);
    }
}
