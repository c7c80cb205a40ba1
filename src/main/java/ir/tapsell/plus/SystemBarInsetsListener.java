/*
 * Forwards window-inset callbacks to one of two activities' inset handlers, chosen by a kind byte
 * fixed at construction, and returns whatever insets that handler returns.
 */
package ir.tapsell.plus;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import ir.draralix.cafeeitaa.activities.FirstActivity;
import ir.draralix.cafeeitaa.activities.FreeCoinActivity;

/**
 * Pads a screen's root by the system bars; the kind picks the screen.
 */
public final class SystemBarInsetsListener implements OnApplyWindowInsetsListener {
    public final byte kind;

    public SystemBarInsetsListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Only kind 9 goes to the free-coin screen; any other value, including unknown ones, falls
        // through to the first screen's handler.
        switch (kind) {
            case 9:
                return FreeCoinActivity.dispatchApplyInsets(v, insets);
            default:
                return FirstActivity.callApplySystemBarInsets(v, insets);
        }
    }
}
