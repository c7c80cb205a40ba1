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
        if (view == navigationView) {
            navigationView.x.stopListeningForBackCallbacks();
            // r is reset and d is called with the current size only when s is set and r is
            // nonzero. Otherwise nothing changes.
            if (navigationView.s && navigationView.r != 0) {
                navigationView.r = 0;
                navigationView.d(navigationView.getWidth(), navigationView.getHeight());
            }
        }
    }

    @Override
    public final void onDrawerOpened(View view) {
        NavigationView navigationView = this.navigationView;
        if (view == navigationView) {
            MaterialBackOrchestrator drawerHelper = navigationView.x;
            Objects.requireNonNull(drawerHelper);
            // The helper's work is posted to the view's queue, so it runs after this open event
            // has returned.
            view.post(new ErrorRetryListener(drawerHelper, (byte) 24));
        }
    }
}
