/*
 * One click listener shared by several screens. It stores two objects and a type code, and onClick
 * casts the two objects to the types that code expects and forwards the click to the matching
 * screen handler. Codes 0 to 6 each select their own handler, and any other code starts a
 * transfer. Each code must be paired with objects of the expected types, because a mismatch shows
 * up only as a ClassCastException when the view is clicked.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.timepicker.MaterialTimePicker;

import ir.draralix.cafeeitaa.MainActivity;
import ir.draralix.cafeeitaa.activities.AccountJoinActivity;
import ir.draralix.cafeeitaa.activities.LoginActivity;
import ir.draralix.cafeeitaa.activities.TrackOrdersActivity;
import ir.draralix.cafeeitaa.activities.TransferActivity;
import ir.draralix.cafeeitaa.activities.TransferCallback;
import ir.draralix.cafeeitaa.adapters.ProductItemsAdapter;
import ir.draralix.cafeeitaa.models.Shop;
import ir.draralix.cafeeitaa.models.Splash;

import java.lang.reflect.Method;

public final class ClickDispatcher implements View.OnClickListener {
    public final Object first;
    public final Object second;
    /**
     * Selects the onClick branch; values outside 0 to 6, including negative bytes, take the
     * default transfer branch.
     */
    public final byte type;

    /**
     * Fixes the type at 1, and unlike the other constructor it takes the dialog first and the
     * activity second.
     */
    public ClickDispatcher(Dialog dialog, FragmentActivity activity) {
        this.type = 1;
        this.first = dialog;
        this.second = activity;
    }

    /**
     * Note the swap: owner goes to second and payload to first, so callers pass the owner before the
     * payload.
     */
    public ClickDispatcher(Object owner, Object payload, byte type) {
        this.type = type;
        this.second = owner;
        this.first = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AccountJoinActivity.dismissAndLockChannel((AccountJoinActivity) this.second, (Dialog) this.first, view);
                return;
            case 1:
                Dialog dialog = (Dialog) this.first;
                Activity activity = (Activity) this.second;
                // The dialog is dismissed before LoginActivity starts, and
                // overridePendingTransition follows startActivity because it applies to the
                // transition that was just requested.
                dialog.dismiss();
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(com.app.cafeeita.R.anim.enter, com.app.cafeeita.R.anim.exit);
                return;
            case 2:
                MainActivity.handleOfferPay((MainActivity) this.second, (Dialog) this.first, view);
                return;
            case 3:
                MainActivity.handleNoticeClick((MainActivity) this.second, (Splash.Notices) this.first, view);
                return;
            case 4:
                confirmTimePicker((MaterialTimePicker) this.second, (ViewGroup) this.first, view);
                return;
            case 5:
                ProductItemsAdapter.onProductItemClick((ProductItemsAdapter) this.second, (Shop.Products.Items) this.first, view);
                return;
            case 6:
                TrackOrdersActivity.dismissAndRun((PopupWindow) this.second, (Runnable) this.first, view);
                return;
            default:
                // The second object must be a TransferCallback, whose activity starts a transfer
                // of the string held in the first object.
                TransferCallback transferCallback = (TransferCallback) this.second;
                TransferActivity.startTransfer(transferCallback.activity, (String) this.first);
                return;
        }
    }

    /**
     * The time picker's OK click (the picker keeps it in a private lambda of onCreateView, which
     * takes the dialog's root view): reached by reflection.
     */
    private static void confirmTimePicker(MaterialTimePicker picker, ViewGroup root, View view) {
        try {
            // The private method is looked up by its synthetic name and its (ViewGroup, View)
            // parameters; if that name is absent, NoSuchMethodException surfaces as the
            // IllegalStateException below.
            Method onOk = MaterialTimePicker.class.getDeclaredMethod("lambda$onCreateView$0", ViewGroup.class, View.class);
            // Required because the target method is private.
            onOk.setAccessible(true);
            onOk.invoke(picker, root, view);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, including an exception thrown inside the invoked method
            // (wrapped as InvocationTargetException), becomes an unchecked IllegalStateException
            // that keeps the cause.
            throw new IllegalStateException(e);
        }
    }
}
