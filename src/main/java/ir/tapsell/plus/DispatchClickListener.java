/*
 * One click listener type that serves several screens, with kind choosing which handler receives
 * target, index and payload. Kinds 0, 1 and 3 forward to static handlers on two adapters and an
 * order page. Kind 2 fills and shows an overflow popup menu, and any other kind calls the listener
 * held by an ItemClickHolder with the index and text. The two constructors differ only in argument
 * order.
 */
package ir.tapsell.plus;

import android.graphics.drawable.InsetDrawable;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonGroup;
import com.google.android.material.overflow.OverflowLinearLayout;

import ir.draralix.cafeeitaa.adapters.AdvanceAdapter;
import ir.draralix.cafeeitaa.adapters.OrderAdapter;
import ir.draralix.cafeeitaa.fragments.TrackOrderPage;
import ir.draralix.cafeeitaa.models.Orders;

import java.util.LinkedHashSet;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * index is a position or argument for kinds 0, 1, 3 and the fallback, but for kind 2 it is the
     * left and right inset of menu icons.
     */
    public final int index;
    public final Object target;
    public final Object payload;
    public final byte kind;

    public DispatchClickListener(Object target, int index, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    public DispatchClickListener(Object target, Object payload, int index, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AdvanceAdapter.onAccountClick((AdvanceAdapter) this.target, this.index, (AdvanceAdapter.ViewHolder) this.payload, view);
                return;
            case 1:
                OrderAdapter.onOrderItemClick((OrderAdapter) this.target, this.index, (Orders) this.payload, view);
                return;
            case 2:
                // Rebuild the overflow popup from the views that did not fit
                OverflowLinearLayout layout = (OverflowLinearLayout) this.target;
                PopupMenu popupMenu = (PopupMenu) this.payload;
                // The same PopupMenu is used on every click of this listener, so clearing first
                // stops items from an earlier opening from piling up.
                popupMenu.getMenu().clear();

                popupMenu.setForceShowIcon(true);

                // Each overflowed view becomes one menu item, in the set's iteration order, taking
                // its text, its optional icon, and its checkable, checked and enabled state from
                // the view.
                for (final View child : (LinkedHashSet<View>) layout.getOverflowedViews()) {
                    final OverflowLinearLayout.LayoutParams layoutParams = (OverflowLinearLayout.LayoutParams) child.getLayoutParams();
                    CharSequence s = MaterialButtonGroup.OverflowUtils.getMenuItemText(child, layoutParams.overflowText);

                    final MenuItem item = popupMenu.getMenu().add(s);
                    if (layoutParams.overflowIcon != null) {
                        // InsetDrawable insets are in pixels, so index 8 gives 8 pixels of space
                        // on each side of the icon and none above or below.
                        InsetDrawable insetDrawable =
                                new InsetDrawable(layoutParams.overflowIcon, DispatchClickListener.this.index, 0, DispatchClickListener.this.index, 0);
                        item.setIcon(insetDrawable);
                    }
                    if (child instanceof MaterialButton) {
                        MaterialButton button = (MaterialButton) child;
                        item.setCheckable(button.isCheckable());
                        item.setChecked(button.isChecked());
                    }
                    item.setEnabled(child.isEnabled());
                    item.setOnMenuItemClickListener(new OverflowMenuClickListener(item, child));
                }
                popupMenu.show();
                return;
            case 3:
                TrackOrderPage.onCancelConfirmed((TrackOrderPage) this.target, (String) this.payload, this.index, view);
                return;
        }
        // Any kind other than 0 to 3 reaches here and needs target to be an ItemClickHolder and
        // payload a String.
        ItemClickHolder itemClickHolder = (ItemClickHolder) this.target;
        String text = (String) this.payload;
        itemClickHolder.listener.onClick(this.index, text);
    }
}
