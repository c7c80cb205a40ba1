package ir.tapsell.plus;

import android.view.View;

import ir.draralix.cafeeitaa.R;

/** Buttons of the pop-up after a failed inviter code: 0 signs in again, 1 sends the code again. */
public final class InviteDialogListener implements View.OnClickListener {
    public final InviteCallback callback;
    public final byte kind;

    public InviteDialogListener(InviteCallback callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) new DispatchingClickListener(callback, (byte) 5).onClick(v);
        else callback.activity.findViewById(R.id.send_code_bt).performClick();
    }
}
