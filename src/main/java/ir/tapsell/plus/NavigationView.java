package ir.tapsell.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Material's NavigationView with the drawer state that its drawer listener (NavigationDrawerListener)
 * reaches and the library keeps private: the back-callback orchestrator, whether the drawer's
 * corner size follows a back gesture, the corner size, and the update of the drawer's corners.
 */
public class NavigationView extends com.google.android.material.navigation.NavigationView {
    public final MaterialBackOrchestrator backOrchestrator = new MaterialBackOrchestrator(this);
    public boolean drawerLayoutCornerSizeBackAnimationEnabled;
    public int drawerLayoutCornerSize;

    public NavigationView(Context context) {
        super(context);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * In a DrawerLayout, rounds the drawer's open edge by the corner size; the edge at the
     * screen's side stays square.
     */
    public void maybeUpdateCornerSizeForDrawerLayout(int width, int height) {
        if (!(getParent() instanceof DrawerLayout) || !(getLayoutParams() instanceof DrawerLayout.LayoutParams)
                || !(getBackground() instanceof MaterialShapeDrawable)) {
            return;
        }
        MaterialShapeDrawable background = (MaterialShapeDrawable) getBackground();
        int gravity = ((DrawerLayout.LayoutParams) getLayoutParams()).gravity;
        ShapeAppearanceModel.Builder shape = background.getShapeAppearanceModel().toBuilder().setAllCornerSizes(drawerLayoutCornerSize);
        if (GravityCompat.getAbsoluteGravity(gravity, getLayoutDirection()) == Gravity.LEFT) {
            shape.setTopLeftCornerSize(0).setBottomLeftCornerSize(0);
        } else {
            shape.setTopRightCornerSize(0).setBottomRightCornerSize(0);
        }
        background.setShapeAppearanceModel(shape.build());
        background.setBounds(0, 0, width, height);
    }
}
