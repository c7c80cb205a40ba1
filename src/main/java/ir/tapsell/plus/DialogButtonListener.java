/*
 * Routes a dialog button click to one of several screen-specific handlers, chosen by the kind byte
 * given at construction. One listener class can then serve many dialogs; each handler receives the
 * dialog and the clicked view.
 */
package ir.tapsell.plus;

import android.app.Dialog;
import android.view.View;

import ir.draralix.cafeeitaa.MainActivity;
import ir.draralix.cafeeitaa.activities.AccountJoinActivity;
import ir.draralix.cafeeitaa.adapters.AccountDialogAdapter;
import ir.draralix.cafeeitaa.adapters.AccountsAdapter;
import ir.draralix.cafeeitaa.base.BaseActivity;
import ir.draralix.cafeeitaa.base.BaseFragment;
import ir.draralix.cafeeitaa.fragments.ShopFragment;

public final class DialogButtonListener implements View.OnClickListener {
    /**
     * Selects the handler: 0 to 6 map to fixed cases, and any other value falls to the shop
     * handler.
     */
    public final byte kind;
    public final Dialog dialog;

    public DialogButtonListener(Dialog dialog, byte kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                AccountDialogAdapter.dismissDialog(dialog, v);
                break;
            case 1:
                AccountJoinActivity.dismissDialog(dialog, v);
                break;
            case 2:
                AccountsAdapter.cancelDialog(dialog, v);
                break;
            case 3:
                BaseActivity.cancelDialog(dialog, v);
                break;
            case 4:
                BaseFragment.cancelDialog(dialog, v);
                break;
            case 5:
                // Replays a click on the enter-code button inside the same dialog, so this button
                // runs whatever listener that button already has.
                this.dialog.findViewById(com.app.cafeeita.R.id.enter_code_bt).performClick();
                break;
            case 6:
                MainActivity.handleOfferClose(dialog, v);
                break;
            default:
                ShopFragment.dismissDialog(dialog, v);
                break;
        }
    }
}
