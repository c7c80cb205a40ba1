package ir.tapsell.plus;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearance;

/**
 * A MaterialShapeDrawable that reports stateful in every case, whatever its shape appearance.
 */
public final class StatefulShapeDrawable extends MaterialShapeDrawable {
    @Override
    public final boolean isStateful() {
        return true;
    }

    public StatefulShapeDrawable(ShapeAppearance shapeAppearanceModel) {
        super(shapeAppearanceModel);
    }
}
