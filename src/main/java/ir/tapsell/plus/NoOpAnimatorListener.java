package ir.tapsell.plus;

import android.animation.AnimatorListenerAdapter;

/** An animation listener with nothing to do at its ends (kind 1: the auto dialog's slide-in). */
public final class NoOpAnimatorListener extends AnimatorListenerAdapter {
    public final byte kind;

    public NoOpAnimatorListener(byte kind) {
        this.kind = kind;
    }
}
