package ir.tapsell.plus;

/**
 * Material's fade mode of a container transform: the two alphas at a point of the transition.
 */
public interface ColorInterpolator {
    ColorPair computeColor(float fraction, float startFraction, float endFraction);
}
