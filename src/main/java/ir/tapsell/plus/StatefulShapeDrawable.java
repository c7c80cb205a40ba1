package ir.tapsell.plus;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class StatefulShapeDrawable extends MaterialShapeDrawable {
    @Override
    public final boolean isStateful() {
        return true;
    }

    public StatefulShapeDrawable(ShapeAppearance shapeAppearanceModel) {
        super(shapeAppearanceModel);
    }
}
