/*
 * Finishes the held DialogActivity each time the dialog this listener is attached to is dismissed,
 * so the activity closes together with its dialog.
 */
package ir.tapsell.plus;

import android.content.DialogInterface;

import ir.myket.billingclient.util.DialogActivity;

public final class ActivityDismissListener implements DialogInterface.OnDismissListener {
    public final DialogActivity activity;

    public ActivityDismissListener(DialogActivity dialogActivity) {
        this.activity = dialogActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int value = DialogActivity.b;
        this.activity.finish();
    }
}
