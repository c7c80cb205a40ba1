package ir.tapsell.plus;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import ir.draralix.cafeeitaa.MainActivity;

public final class NavigationMenuCallback implements MenuBuilder.Callback {
    public final com.google.android.material.navigation.c navigationView;

    public NavigationMenuCallback(com.google.android.material.navigation.c navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        NavigationItemListener listener = this.navigationView.e;
        // With no listener set, the item counts as not handled. Otherwise the result is the
        // inverse of what MainActivity.onNavItemSelected returns.
        return listener != null && !MainActivity.onNavItemSelected(((FcmTokenListener) listener).owner, menuItem);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
    }
}
