/*
 * Contract over CircleSpec values: fit one into a RectF, create one from seven floats, and append
 * one, which returns a boolean.
 */
package ir.tapsell.plus;

import android.graphics.RectF;

public interface ShapeBuilder {

  void fitToBounds(RectF rect, float fillAlpha, CircleSpec pathMark);

  CircleSpec createCurve(float size, float fillBearing, float pathMarkRadius, float baseMarkStartAngle, float proximity, float portion, float cornerInBearing);

  boolean appendCurve(CircleSpec newCurve);
}
