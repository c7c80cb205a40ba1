package ir.tapsell.plus;

import android.view.View;

import ir.draralix.cafeeitaa.activities.FirstActivity;
import ir.draralix.cafeeitaa.activities.FreeCoinActivity;

/**
 * A pop-up button that only closes its dialog (the dialog cancels itself before the listener
 * runs); the kind picks the screen's own handler.
 */
public final class DialogButtonHandler implements View.OnClickListener {
    public final byte kind;

    public DialogButtonHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1:
                FirstActivity.callNoOpClick(v);
                return;
            case 2:
                FreeCoinActivity.dispatchIgnoreClick(v);
                return;
            default:
        }
    }
}
