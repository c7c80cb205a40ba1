package ir.tapsell.plus;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Kind 0: grows the view from no height to the height it was measured at, then lets it wrap its
 * content.
 */
public final class ExpandAnimation extends Animation {
    public final View view;
    public final byte kind;
    private final int targetHeight;

    public ExpandAnimation(View view, byte kind) {
        this.view = view;
        this.kind = kind;
        this.targetHeight = view.getMeasuredHeight();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        view.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
