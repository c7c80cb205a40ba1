/*
 * Ties a NavigationView's back handling and corner shape to its drawer's open and close events,
 * and ignores events for any other drawer view.
 */
package ir.tapsell.plus;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.motion.MaterialBackOrchestrator;

import java.util.Objects;

public final class NavigationDrawerListener extends DrawerLayout.SimpleDrawerListener {
    public final NavigationView navigationView;

    public NavigationDrawerListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public final void onDrawerClosed(View view) {
        NavigationView navigationView = this.navigationView;
        // Reference comparison, so events from other drawers in the same layout are ignored.
        if (view == navigationView) {
            // Back callbacks stop as soon as the drawer has fully closed.
            navigationView.backOrchestrator.stopListeningForBackCallbacks();
            // The corner size is reset and the corners updated for the current size only when the
            // back animation is enabled and the size is nonzero. Otherwise nothing changes.
            if (navigationView.drawerLayoutCornerSizeBackAnimationEnabled && navigationView.drawerLayoutCornerSize != 0) {
                navigationView.drawerLayoutCornerSize = 0;
                // Recomputed from the view's current width and height now that the stored size is
                // zero.
                navigationView.maybeUpdateCornerSizeForDrawerLayout(navigationView.getWidth(), navigationView.getHeight());
            }
        }
    }

    @Override
    public final void onDrawerOpened(View view) {
        NavigationView navigationView = this.navigationView;
        if (view == navigationView) {
            MaterialBackOrchestrator drawerHelper = navigationView.backOrchestrator;
            // Fails at once with NullPointerException if the orchestrator is missing, rather than
            // later inside the posted task.
            Objects.requireNonNull(drawerHelper);
            // Posted rather than called directly, so it runs later through the view's message
            // queue.
            view.post(new ErrorRetryListener(drawerHelper, (byte) 24));
        }
    }
}
