/*
 * Computes the alpha component of a fixed packed ARGB color once, when the class initialises.
 */
package ir.tapsell.plus;

import android.graphics.Color;

public abstract class ColorConstants {
    public static final int alphaValue;

    static {
        alphaValue =
                Color.alpha(-1728053248);
    }
}
