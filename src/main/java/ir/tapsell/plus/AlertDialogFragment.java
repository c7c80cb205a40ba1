/*
 * A DialogFragment that supplies the dialog for the framework to show: a dialog assigned from
 * outside if present, otherwise one AlertDialog built lazily and then reused. It also forwards
 * cancel events to an optional listener.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

public class AlertDialogFragment extends DialogFragment {
    public AlertDialog alertDialog;
    /**
     * Optional; when it is null, cancellations are dropped.
     */
    public DialogInterface.OnCancelListener cancelListener;
    public Dialog dialog;

    public AlertDialogFragment() {
    }

    @Override // android.app.DialogFragment, android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override // android.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        // An assigned dialog takes priority over the built AlertDialog, and setShowsDialog is then
        // left untouched.
        Dialog dialog = this.dialog;
        if (dialog != null) {
            return dialog;
        }
        setShowsDialog(false);
        if (this.alertDialog == null) {
            Activity activity = getActivity();
            // Preconditions.checkNotNull throws if the fragment has no activity yet, before any
            // builder is created.
            Preconditions.checkNotNull(activity);
            AlertDialog alert = new AlertDialog.Builder(activity).create();
            this.alertDialog = alert;
            return alert;
        }
        return this.alertDialog;
    }

    /**
     * The int argument is ignored.
     */
    public AlertDialogFragment(int i) {
    }
}
