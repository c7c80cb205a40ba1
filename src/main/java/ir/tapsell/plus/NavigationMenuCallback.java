/*
 * Menu callback for a navigation bar that forwards item selection to
 * MainActivity.handleNavItemSelected, through the listener stored on the holder. Menu mode changes
 * are ignored.
 */
package ir.tapsell.plus;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.navigation.NavigationBarView;

import ir.draralix.cafeeitaa.MainActivity;

public final class NavigationMenuCallback implements MenuBuilder.Callback {
    public final NavigationBarListenerHolder navigationView;

    public NavigationMenuCallback(NavigationBarListenerHolder navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        NavigationBarView.OnItemSelectedListener listener = this.navigationView.selectedListener;
        // With no listener set, this returns false. Otherwise the listener is cast to
        // FcmTokenListener to reach its activity, and the result is the negation of what
        // handleNavItemSelected returns.
        return listener != null && !MainActivity.handleNavItemSelected(((FcmTokenListener) listener).activity, menuItem);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
    }
}
