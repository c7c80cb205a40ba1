/*
 * Passes a menu item click on to a view.
 */
package ir.tapsell.plus;

import android.view.MenuItem;
import android.view.View;

public final class OverflowMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final MenuItem menuItem;
    public final View view;

    public OverflowMenuClickListener(MenuItem menuItem, View view) {
        this.view = view;
        this.menuItem = menuItem;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The view's own click handling runs first.
        this.view.performClick();
        // The stored menu item is toggled when checkable, not the clicked item passed in.
        MenuItem menuItem2 = this.menuItem;
        if (menuItem2.isCheckable()) {
            menuItem2.setChecked(!menuItem2.isChecked());
        }
        // Returning true marks the click as consumed.
        return true;
    }
}
