/*
 * Click listener whose kind byte, fixed at construction, picks the action; each action works on
 * the activity held by the given FreeCoinInfoCallback.
 */
package ir.tapsell.plus;

import android.view.View;

import ir.draralix.cafeeitaa.activities.FreeCoinActivity;

/**
 * Buttons of the pop-up after loading the free-coin screen failed: 0 signs in again, 1 retries,
 * 2 closes the screen.
 */
public final class TypeListener implements View.OnClickListener {
    public final FreeCoinInfoCallback callback;
    public final byte kind;

    public TypeListener(FreeCoinInfoCallback callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // Kind 0 hands the click, with its view, to a DispatchingClickListener of kind 5
                // built on the same callback.
                new DispatchingClickListener(callback, (byte) 5).onClick(v);
                return;
            case 1:
                // Progress is shown before the screen's init runs again, so the indicator is up
                // while it reloads.
                callback.activity.ShowProgress();
                FreeCoinActivity.dispatchInit(callback.activity);
                return;
            // Any kind other than 0 or 1 closes the screen.
            default:
                FreeCoinActivity.dispatchCloseClick(callback.activity, v);
        }
    }
}
