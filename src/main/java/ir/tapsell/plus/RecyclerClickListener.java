/*
 * Click listener for RecyclerActivity whose kind picks the action: 0 goes back, 1 to 3 apply the
 * all, in and out filters, and any other value logs out. Each click forwards the activity and the
 * clicked view to a static handler on RecyclerActivity.
 */
package ir.tapsell.plus;

import android.view.View;

import ir.draralix.cafeeitaa.activities.RecyclerActivity;

public final class RecyclerClickListener implements View.OnClickListener {
    public final byte kind;
    public final RecyclerActivity activity;

    public RecyclerClickListener(RecyclerActivity recyclerActivity, byte kind) {
        this.kind = kind;
        this.activity = recyclerActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RecyclerActivity.onBackClick(this.activity, view);
                return;
            case 1:
                RecyclerActivity.onFilterAllClick(this.activity, view);
                return;
            case 2:
                RecyclerActivity.onFilterInClick(this.activity, view);
                return;
            case 3:
                RecyclerActivity.onFilterOutClick(this.activity, view);
                return;
            // Every kind outside 0 to 3 logs out, not only 4.
            default:
                RecyclerActivity.logout(this.activity, view);
                return;
        }
    }
}
