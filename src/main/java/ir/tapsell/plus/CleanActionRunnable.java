/*
 * A Runnable that shows one of two CleanActivity views when run, chosen by the action code given
 * at construction.
 */
package ir.tapsell.plus;

import ir.draralix.cafeeitaa.activities.CleanActivity;

public final class CleanActionRunnable implements Runnable {
    public final CleanActivity activity;
    public final byte action;

    public CleanActionRunnable(CleanActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            // Only 0 shows the no-chats view; any other value, such as 1 or -3, falls to the
            // default and shows the empty view.
            case 0:
                CleanActivity.callShowNoChatsView(this.activity);
                return;
            default:
                CleanActivity.callShowEmptyView(this.activity);
        }
    }
}
